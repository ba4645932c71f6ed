/*
 * Base binding for a topic ranking row built from topic_rank_list_item, holding its views, a click
 * listener and the TopicInfo shown. Concrete subclasses implement setClickListener and
 * setRankItem. getClickListener and getRankItem only return the stored fields. inflate defaults
 * the binding component and casts the result of inflateInternal for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.topic.TopicInfo;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.base.widget.SimpleProgressBar;

public abstract class TopicRankListItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedRectangleImageView firstAvatar;

  @NonNull
  public final RoundedRectangleImageView secondAvatar;

  @NonNull
  public final RoundedRectangleImageView thirdAvatar;

  @NonNull
  public final AppCompatTextView showButton;

  @NonNull
  public final LinearLayoutCompat avatarsLayout;

  @NonNull
  public final AppCompatImageView heatIcon;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView rankLabel;

  @NonNull
  public final SimpleProgressBar rankStyle;

  @NonNull
  public final AppCompatTextView titleLabel;

  /** rank_item: the part of the row that opens the topic detail (TopicViewHolder). */
  @NonNull
  public final LinearLayoutCompat detailView;

  public View.OnClickListener mClickListener;

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public TopicInfo mRankItem;

  /**
   * All eleven view arguments are stored, most under other names: countText as showButton,
   * infoLayout as avatarsLayout, rankIcon as heatIcon, itemLayout as detailView, rankLayout as
   * rootLayout, progressBar as rankStyle, rankText as rankLabel and titleText as titleLabel.
   * avatar1 to avatar3 become the first, second and third avatars.
   */
  public TopicRankListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView countText, LinearLayoutCompat infoLayout, AppCompatImageView rankIcon,
      LinearLayoutCompat itemLayout, LinearLayoutCompat rankLayout, SimpleProgressBar progressBar,
      AppCompatTextView rankText, AppCompatTextView titleText, RoundedRectangleImageView avatar1,
      RoundedRectangleImageView avatar2, RoundedRectangleImageView avatar3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailView = itemLayout;
    this.firstAvatar = avatar1;
    this.secondAvatar = avatar2;
    this.thirdAvatar = avatar3;
    this.showButton = countText;
    this.avatarsLayout = infoLayout;
    this.heatIcon = rankIcon;
    this.rootLayout = rankLayout;
    this.rankLabel = rankText;
    this.rankStyle = progressBar;
    this.titleLabel = titleText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setRankItem(@Nullable TopicInfo rankItem);

  @Nullable
  public TopicInfo getRankItem() {
    return mRankItem;
  }

  @NonNull
  public static TopicRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding built for topic_rank_list_item does not extend this
    // class.
    return (TopicRankListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.topic_rank_list_item, root, attachToRoot, component);
  }
}
