/*
 * Abstract data-binding base for a post list item: it holds the item's view references, the bound
 * CommentInfo and six click listeners, while PostItemBindingImpl implements the setters that store
 * these values and schedule a rebind. The getters just return the stored fields. inflate builds
 * the concrete binding from the post_item layout through ViewDataBinding.inflateInternal, using
 * the default component unless one is passed.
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

import app.comment2.CommentInfo;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import androidx.databinding.DataBindingUtil;

public abstract class PostItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final RoundedRectangleImageView coverImage;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView likeButton;

  @NonNull
  public final AppCompatTextView commentButton;

  @NonNull
  public final RoundedRectangleImageView avatarImage;

  @NonNull
  public final AppCompatTextView replyButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatTextView likeView;

  /**
   * Current comment shown by this row; it may be null, and the subclass then binds zero counts and
   * empty text.
   */
  public CommentInfo mItem;

  /**
   * The listener fields are public and read by the subclass during executeBindings; assigning one
   * directly skips its dirty bit, so the view keeps the old listener until a full invalidation
   * rebinds it.
   */
  public View.OnClickListener mOnLikeClick;

  public View.OnClickListener getOnLikeClick() {
    return mOnLikeClick;
  }

  public View.OnClickListener mOnItemClick;

  public View.OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  public View.OnClickListener mOnShareClick;

  public View.OnClickListener getOnShareClick() {
    return mOnShareClick;
  }

  public View.OnClickListener mOnAvatarClick;

  public View.OnClickListener getOnAvatarClick() {
    return mOnAvatarClick;
  }

  public View.OnClickListener mOnCommentClick;

  public View.OnClickListener getOnCommentClick() {
    return mOnCommentClick;
  }

  public View.OnClickListener mOnReplyClick;

  public View.OnClickListener getOnReplyClick() {
    return mOnReplyClick;
  }

  /**
   * The subclass supplies these from its mapped binding array, so argument order must match the
   * index it casts for each parameter.
   */
  public PostItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView dotMark,
      @NonNull RoundedRectangleImageView coverImage, @NonNull ConstraintLayout leftContainer,
      @NonNull AppCompatTextView subtitleView, @NonNull ConstraintLayout itemRoot,
      @NonNull RatingBar ratingBar, @NonNull AppCompatTextView likeButton,
      @NonNull LinearLayoutCompat lastReplyGroup, @NonNull AppCompatTextView commentButton,
      @NonNull RoundedRectangleImageView avatarImage, @NonNull FrameLayout userAvatarGroup,
      @NonNull LinearLayoutCompat userGroup, @NonNull AppCompatTextView replyButton,
      @NonNull AppCompatImageView shareButton, @NonNull AppCompatTextView likeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.coverImage = coverImage;
    this.subtitleView = subtitleView;
    this.itemRoot = itemRoot;
    this.ratingBar = ratingBar;
    this.likeButton = likeButton;
    this.commentButton = commentButton;
    this.avatarImage = avatarImage;
    this.replyButton = replyButton;
    this.shareButton = shareButton;
    this.likeView = likeView;
  }

  /**
   * Implementations store the item, set its dirty bit and request a rebind; views change only when
   * the bindings run, not inside the call.
   */
  public abstract void setItem(@Nullable CommentInfo item);

  @Nullable
  public CommentInfo getItem() {
    return mItem;
  }

  /**
   * Each listener setter follows the same pattern with its own dirty bit; a null listener is bound
   * as is.
   */
  public abstract void setOnLikeClick(@Nullable View.OnClickListener onLikeClick);

  public abstract void setOnItemClick(@Nullable View.OnClickListener onItemClick);

  public abstract void setOnShareClick(@Nullable View.OnClickListener onShareClick);

  public abstract void setOnAvatarClick(@Nullable View.OnClickListener onAvatarClick);

  public abstract void setOnCommentClick(@Nullable View.OnClickListener onCommentClick);

  public abstract void setOnReplyClick(@Nullable View.OnClickListener onReplyClick);

  /**
   * Passes root and attachToRoot through unchanged, with the default binding component.
   */
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.post_item, root, attachToRoot, component);
  }
}
