/*
 * Declares the views of one topic ranking row (a rank icon, a container, a progress bar and a rank
 * text) plus three bindable variables: a click listener, a highlight flag and a TopicInfo. A
 * concrete subclass implements the setters. The getters here return the fields as last stored, and
 * any of them may be null. Both inflate overloads end in inflateInternal with the topic_rank_item
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.SimpleProgressBar;

import app.topic.TopicInfo;
import androidx.databinding.DataBindingUtil;

public abstract class TopicRankItemBinding extends ViewDataBinding {
  public android.view.View.OnClickListener mClickListener;

  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public Boolean mHighlighted;

  /**
   * Boolean is boxed, so unboxing the result while the field is still null throws a
   * NullPointerException.
   */
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleProgressBar progressBar;

  @NonNull
  public final AppCompatTextView rankText;

  public TopicInfo mTopic;

  public TopicInfo getTopic() {
    return mTopic;
  }

  /**
   * The local field count tells the base class how many observable fields the subclass tracks.
   */
  public TopicRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView rankIcon, ConstraintLayout container, SimpleProgressBar progressBar,
      AppCompatTextView rankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankIcon = rankIcon;
    this.container = container;
    this.progressBar = progressBar;
    this.rankText = rankText;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  public abstract void setTopic(@Nullable TopicInfo topic);

  @NonNull
  public static TopicRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component; the deprecated overload takes a custom one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
    return ViewDataBinding.<TopicRankItemBinding>inflateInternal(inflater, R.layout.topic_rank_item, parent, attachToParent, _bindingComponent);
  }
}
