/*
 * Base binding for a moment row built from moment_item. It holds the row's views together with the
 * moment, an action listener, a show-actions flag and eight click listeners. Concrete subclasses
 * implement the abstract setters, and the getters only read the public m-fields. Rows are created
 * through inflate, which defaults the binding component and casts the result of inflateInternal.
 * setMember is the only non-abstract setter, and all it does is assign mMember.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.moment.MomentInfo;
import member.MemberInfo;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.google.android.material.chip.ChipGroup;
import moment.MomentActionListener;

public abstract class MomentItemBinding extends ViewDataBinding {
  /**
   * Bound values are public fields and are null until assigned. The exception is mShowActions: as
   * a primitive it can't hold null and starts as false.
   */
  public View.OnClickListener mOnAvatarClick;

  public View.OnClickListener mOnCommentClick;

  public View.OnClickListener mOnContentClick;

  public View.OnClickListener mOnDramaClick;

  public View.OnClickListener mOnHouseClick;

  public View.OnClickListener mOnLikeClick;

  public View.OnClickListener mOnMoreClick;

  public View.OnClickListener mOnShareClick;

  public MomentActionListener mActionListener;

  public MomentInfo mMoment;

  public boolean mShowActions;

  /**
   * The view fields are final and are filled once in the constructor from the arguments of the
   * same name.
   */
  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatTextView actionUser;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final AppCompatTextView commentText;

  @NonNull
  public final AppCompatTextView commentCount;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final LinearLayoutCompat dramaLayout;

  @NonNull
  public final AppCompatTextView dramaName;

  @NonNull
  public final LinearLayoutCompat dramaGroup;

  @NonNull
  public final RoundedRectangleImageView dramaCover;

  @NonNull
  public final AppCompatTextView dramaScore;

  @NonNull
  public final RatingBar dramaRating;

  @NonNull
  public final RoundedRectangleImageView houseCover;

  @NonNull
  public final LinearLayoutCompat houseLayout;

  @NonNull
  public final AppCompatTextView houseName;

  @NonNull
  public final RatingBar houseRating;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final RoundedRectangleImageView avatar;

  @NonNull
  public final AppCompatImageView moreSettings;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Not every view argument is kept. imageGroup, image1 to image4, mediaLayout, locationIcon and
   * rootLayout are accepted but not stored, so no field gives access to them.
   */
  public MomentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionIcon, AppCompatTextView actionUser, ConstraintLayout actionLayout,
      AppCompatTextView actionText, LinearLayoutCompat imageGroup,
      RoundedRectangleImageView image1, RoundedRectangleImageView image2,
      RoundedRectangleImageView image3, RoundedRectangleImageView image4,
      ConstraintLayout commentLayout, AppCompatTextView commentText,
      AppCompatTextView commentCount, ConstraintLayout contentLayout,
      AppCompatTextView contentText, AppCompatTextView dateText, LinearLayoutCompat dramaLayout,
      AppCompatTextView dramaName, LinearLayoutCompat dramaGroup,
      RoundedRectangleImageView dramaCover, AppCompatTextView dramaScore, RatingBar dramaRating,
      RoundedRectangleImageView houseCover, LinearLayoutCompat houseLayout,
      AppCompatTextView houseName, RatingBar houseRating, AppCompatImageView locationIcon,
      AppCompatImageView likeIcon, ChipGroup tagGroup, RoundedRectangleImageView avatar,
      FrameLayout mediaLayout, AppCompatImageView moreSettings, AppCompatTextView nickname,
      ConstraintLayout rootLayout, AppCompatImageView shareIcon, AppCompatTextView tagText,
      AppCompatTextView timeText) {
    // The base constructor must run first; the final fields can be assigned only after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.actionUser = actionUser;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.commentLayout = commentLayout;
    this.commentText = commentText;
    this.commentCount = commentCount;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.dramaLayout = dramaLayout;
    this.dramaName = dramaName;
    this.dramaGroup = dramaGroup;
    this.dramaCover = dramaCover;
    this.dramaScore = dramaScore;
    this.dramaRating = dramaRating;
    this.houseCover = houseCover;
    this.houseLayout = houseLayout;
    this.houseName = houseName;
    this.houseRating = houseRating;
    this.likeIcon = likeIcon;
    this.tagGroup = tagGroup;
    this.avatar = avatar;
    this.moreSettings = moreSettings;
    this.nickname = nickname;
    this.shareIcon = shareIcon;
    this.tagText = tagText;
    this.timeText = timeText;
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the binding built for moment_item, cast to this abstract type; the
    // cast throws ClassCastException if that binding does not extend it.
    return (MomentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.moment_item, root, attachToRoot, component);
  }

  /**
   * Returns the stored primitive, so it reads false rather than null before any value is set.
   */
  public boolean getShowActions() {
    return mShowActions;
  }

  @Nullable
  public MomentActionListener getActionListener() {
    return mActionListener;
  }

  /**
   * Returns mMoment directly, which is null until assigned, so callers must handle null.
   */
  @Nullable
  public MomentInfo getMoment() {
    return mMoment;
  }

  public abstract void setOnAvatarClick(@Nullable View.OnClickListener onAvatarClick);

  public abstract void setOnCommentClick(@Nullable View.OnClickListener onCommentClick);

  public abstract void setOnContentClick(@Nullable View.OnClickListener onContentClick);

  public abstract void setShowActions(boolean showActions);

  public abstract void setActionListener(@Nullable MomentActionListener actionListener);

  public abstract void setOnDramaClick(@Nullable View.OnClickListener onDramaClick);

  public abstract void setMoment(@Nullable MomentInfo moment);

  public abstract void setOnHouseClick(@Nullable View.OnClickListener onHouseClick);

  public abstract void setOnLikeClick(@Nullable View.OnClickListener onLikeClick);

  public abstract void setOnMoreClick(@Nullable View.OnClickListener onMoreClick);

  public abstract void setOnShareClick(@Nullable View.OnClickListener onShareClick);

  /** The viewer, set by the moment detail screen (CommentFragmentBinding); kept only. */
  @Nullable
  public MemberInfo mMember;

  /**
   * Assigns the field without marking anything dirty or requesting a rebind, so this call on its
   * own updates no views.
   */
  public void setMember(@Nullable MemberInfo member) {
    this.mMember = member;
  }
}
