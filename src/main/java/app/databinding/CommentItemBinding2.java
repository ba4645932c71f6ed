/*
 * Declares the abstract data-binding class for the comment_item layout. It holds the row's views
 * and the values a comment row is bound with: the comment, its pinned and highlighted state, the
 * post author's id, an item callback and click listeners. Every setter is abstract, so a subclass
 * decides how each value reaches the views, and every getter here only returns one of the public
 * m-fields. Instances come from the static inflate methods, which hand the layout to
 * ViewDataBinding.inflateInternal and cast what it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.comment2.CommentInfo;
import app.comment3.CommentItemCallback;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

public abstract class CommentItemBinding2 extends ViewDataBinding {
    /**
     * Comment the row shows; getAttachment returns this field directly, while writing it through
     * setAttachment is left to the subclass.
     */
    public CommentInfo mAttachment;
    /**
     * Highlight state; getIsHighlighted and getHighlighted both return this same field, so either
     * accessor gives the same value.
     */
    public boolean mIsHighlighted;

  public boolean getIsHighlighted() {
    return mIsHighlighted;
  }
    /**
     * Pin state; getIsPinned and isPinned both read this field.
     */
    public boolean mIsPinned;

  public boolean getIsPinned() {
    return mIsPinned;
  }
    /**
     * Callback for row actions, returned by getItemCallback; its setter is abstract like every
     * other setter here.
     */
    public CommentItemCallback mItemCallback;
    /**
     * The listener fields are public and are read by their getters. Their setters are declared
     * abstract further down, so assigning one of these fields directly skips whatever the subclass
     * does in that setter.
     */
    public View.OnClickListener mOnLocationClick;

  public View.OnClickListener getOnLocationClick() {
    return mOnLocationClick;
  }
    public View.OnClickListener mOnTopicClick;

  public View.OnClickListener getOnTopicClick() {
    return mOnTopicClick;
  }
    public View.OnClickListener mOnLikeClick;

  public View.OnClickListener getOnLikeClick() {
    return mOnLikeClick;
  }
    public View.OnClickListener mOnReplyClick;

  public View.OnClickListener getOnReplyClick() {
    return mOnReplyClick;
  }
    public View.OnClickListener mOnShareClick;

  public View.OnClickListener getOnShareClick() {
    return mOnShareClick;
  }
    /** The member id of the post's author (CommentViewHolder2 copies it to sub rows), compared
     * with each comment's member id by the Impl to show the author tag. */
    public long mAuthorId;
    /**
     * Row views taken from the constructor arguments; final, so they stay fixed for the binding's
     * lifetime.
     */
    public final AppCompatImageView vipIcon;
    public final AppCompatTextView contentText;
    public final AppCompatTextView viewMore;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView likeText;
    public final AppCompatTextView authorTag;
    public final View divider;
    public final AppCompatImageView genderIcon;
    public final AppCompatTextView moreText;
    public final AppCompatTextView timeText;
    public final LinearLayoutCompat actionsLayout;
    public final AppCompatTextView nicknameText;
    public final RoundedRectangleImageView avatarImage;

    /**
     * Views are passed in a fixed order. Several of them (contentGroup, dotMark, userAvatarGroup,
     * userNameGroup) are accepted but not stored, so changing the order shifts every
     * later assignment.
     */
    public CommentItemBinding2(Object bindingComponent,View root, int localFieldCount,AppCompatTextView contentText,ConstraintLayout rootLayout,ConstraintLayout contentGroup,View divider,
                                  AppCompatTextView dotMark,AppCompatTextView moreText,AppCompatTextView timeText,LinearLayoutCompat actionsLayout,RoundedRectangleImageView avatarImage,
              FrameLayout userAvatarGroup,AppCompatImageView genderIcon,AppCompatTextView nicknameText,ConstraintLayout userNameGroup,AppCompatTextView authorTag,AppCompatImageView vipIcon,
                                  AppCompatTextView viewMore, AppCompatTextView likeText) {
        // localFieldCount tells ViewDataBinding how many observable local fields this binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.moreText = moreText;
        this.timeText = timeText;
        this.actionsLayout = actionsLayout;
        this.avatarImage = avatarImage;
        this.genderIcon = genderIcon;
        this.nicknameText = nicknameText;
        this.authorTag = authorTag;
        this.vipIcon = vipIcon;
        this.viewMore = viewMore;
        this.likeText = likeText;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no parent-derived layout
     * params; uses the default binding component.
     */
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the parent lets the row's layout params resolve against it; attachToRoot decides
     * whether the row is added to that parent right away.
     */
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit binding component instead of DataBindingUtil's
     * default one.
     */
    @Deprecated
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates comment_item and returns whatever binding the data-binding
        // mapper creates for it; the cast throws if that binding is not a CommentItemBinding2.
        return (CommentItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.comment_item, root, attachToRoot, component);
    }

    @Deprecated
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommentItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.comment_item, null, false, component);
    }

    public CommentInfo getAttachment() {
        return mAttachment;
    }

    public abstract void setAttachment(@Nullable CommentInfo attachment);

    public boolean isPinned() {
        return mIsPinned;
    }

    public abstract void setPinned(boolean pinned);

    public CommentItemCallback getItemCallback() {
        return mItemCallback;
    }

    public abstract void setItemCallback(@Nullable CommentItemCallback itemCallback);

    public long getAuthorId() {
        return mAuthorId;
    }
    public abstract void setAuthorId(long value) ;
    public abstract void setOnShareClick(@Nullable View.OnClickListener onShareClick);
    public abstract void setOnLocationClick(@Nullable View.OnClickListener onLocationClick);
    public abstract void setOnTopicClick(@Nullable View.OnClickListener onTopicClick) ;
    public abstract void setOnLikeClick(@Nullable View.OnClickListener onLikeClick);
    public abstract void setOnReplyClick(@Nullable View.OnClickListener onReplyClick);
    /**
     * This is the only setter here with no matching field or getter in this class, so any state it
     * keeps has to live in the subclass.
     */
    public abstract void setOnMoreClick(@Nullable View.OnClickListener onMoreClick);
    public abstract void setHighlighted(boolean highlighted) ;

    public boolean getHighlighted() {
        return mIsHighlighted;
    }
}
