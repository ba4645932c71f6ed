/*
 * Provides the Data Binding base for member_rank_second_item. It holds five of the layout's views
 * plus a MemberRankData item and a MemberRankHandler. It can only bind to a view that is already
 * inflated, and the generated subclass implements the two setters and decides how the data reaches
 * the views.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import app.topic.MemberRankHandler;
import app.topic.MemberRankData;

public abstract class MemberRankSecondItemBinding extends ViewDataBinding {

  /** Click listener of the place (RankFragment's memberRank). */
  protected MemberRankData mMemberRank;

  /**
   * Read through getMemberRankHandler and set only through the abstract setMemberRankHandler.
   */
  protected MemberRankHandler mMemberRankHandler;

    public MemberRankData getMemberRank() {
        return mMemberRank;
    }

    public MemberRankHandler getMemberRankHandler() {
        return mMemberRankHandler;
    }


  public final RoundedRectangleImageView avatarImage;

  public final AppCompatImageView badgeImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView rankText;

  public final ConstraintLayout rootLayout;

  public MemberRankSecondItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView rankText,
      AppCompatTextView memberSceneText, RoundedRectangleImageView avatarImage,
      FrameLayout medalLayout, AppCompatImageView badgeImage, AppCompatTextView nameText,
      ConstraintLayout inspireLayout, AppCompatImageView inspireIcon) {
    // memberSceneText, medalLayout, inspireLayout and inspireIcon are accepted but not kept, so
    // only five views are reachable through fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rankText = rankText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }

  public abstract void setMemberRank(MemberRankData memberRank);

  public abstract void setMemberRankHandler(MemberRankHandler memberRankHandler);

  /**
   * Binds with the default DataBindingComponent to a view that must already contain the
   * member_rank_second_item layout.
   */
  public static MemberRankSecondItemBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by Data Binding
   * to bind this View. You SHOULD NOT call this method, instead
   * use {@link #bind(View)}.
   */
  @Deprecated
  public static MemberRankSecondItemBinding bind(View root, Object bindingComponent) {
    // ViewDataBinding.bind picks the binding class for this layout ID and the result is cast, so
    // root must come from that layout.
    return ((MemberRankSecondItemBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.member_rank_second_item));
  }
}
