/*
 * Declares the typed view fields and variable slots for a message list item. A concrete subclass
 * passes the views in through the constructor and implements the setters, and inflate builds that
 * subclass from R.layout.message_item. Variables live in the protected m* fields and are read back
 * by plain getters, which return the stored reference and request no rebind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import message.model.MessageInfo;

/**
 * Binding of message_item, a comment/like notice in the message list (app.comment.ui
 * CommentViewHolder): sender avatar and name, the notice line (contentText), the comment and the
 * cited content. UserItemBinding is its Impl. Listener variables, as the view holder sets them:
 * avatarClickListener (avatar), replyClickListener (the row and its follow button: open the
 * thread), detailClickListener (cited image/text), likeClickListener (tip button: reply),
 * zanClickListener (like button).
 */
public abstract class MessageItemBinding extends ViewDataBinding {
    @NonNull public final AppCompatTextView contentText;
    @NonNull public final ConstraintLayout contentGroup;
    @NonNull public final AppCompatTextView dotMark;
    @NonNull public final AppCompatTextView commentContent;
    @NonNull public final RoundedRectangleImageView citeImage;
    @NonNull public final ConstraintLayout followLayout;
    @NonNull public final AppCompatTextView createTime;
    @NonNull public final AppCompatTextView citeContent;
    @NonNull public final AppCompatTextView tipButton;
    @NonNull public final LinearLayoutCompat commentGroup;
    @NonNull public final RoundedRectangleImageView avatar;
    @NonNull public final FrameLayout userAvatarGroup;
    @NonNull public final AppCompatImageView gender;
    @NonNull public final AppCompatTextView nickname;
    @NonNull public final ConstraintLayout followButton;
    @NonNull public final AppCompatImageView authBadge;
    @NonNull public final AppCompatTextView likeButton;

    /**
     * The data and the five listeners start as null and stay null until a setter runs, so the
     * binding code that reads them has to handle null.
     */
    @Nullable protected MessageInfo mData;
    @Nullable protected View.OnClickListener mAvatarClickListener;
    @Nullable protected View.OnClickListener mReplyClickListener;
    @Nullable protected View.OnClickListener mDetailClickListener;
    @Nullable protected View.OnClickListener mLikeClickListener;
    @Nullable protected View.OnClickListener mZanClickListener;

    protected MessageItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView contentText, ConstraintLayout contentGroup, AppCompatTextView dotMark,
            AppCompatTextView commentContent, RoundedRectangleImageView citeImage, ConstraintLayout followLayout,
            AppCompatTextView createTime, AppCompatTextView citeContent, AppCompatTextView tipButton,
            LinearLayoutCompat commentGroup, RoundedRectangleImageView avatar, FrameLayout userAvatarGroup,
            AppCompatImageView gender, AppCompatTextView nickname, ConstraintLayout followButton,
            AppCompatImageView authBadge, AppCompatTextView likeButton) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; it
        // is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.contentGroup = contentGroup;
        this.dotMark = dotMark;
        this.commentContent = commentContent;
        this.citeImage = citeImage;
        this.followLayout = followLayout;
        this.createTime = createTime;
        this.citeContent = citeContent;
        this.tipButton = tipButton;
        this.commentGroup = commentGroup;
        this.avatar = avatar;
        this.userAvatarGroup = userAvatarGroup;
        this.gender = gender;
        this.nickname = nickname;
        this.followButton = followButton;
        this.authBadge = authBadge;
        this.likeButton = likeButton;
    }

    /**
     * The setters are abstract, so each implementation decides which views a value reaches and
     * when a rebind is requested. It is expected to store the value in the matching m* field,
     * because the getters below read only those fields.
     */
    public abstract void setData(@Nullable MessageInfo data);

    public abstract void setAvatarClickListener(@Nullable View.OnClickListener listener);

    public abstract void setReplyClickListener(@Nullable View.OnClickListener listener);

    public abstract void setDetailClickListener(@Nullable View.OnClickListener listener);

    public abstract void setLikeClickListener(@Nullable View.OnClickListener listener);

    public abstract void setZanClickListener(@Nullable View.OnClickListener listener);

    @Nullable
    public MessageInfo getData() {
        // Returns whatever the subclass last stored in mData; nothing here computes or copies it.
        return mData;
    }

    @Nullable
    public View.OnClickListener getAvatarClickListener() {
        // Each listener getter follows the same pattern: it hands back the stored reference, or
        // null when none was set.
        return mAvatarClickListener;
    }

    @Nullable
    public View.OnClickListener getReplyClickListener() {
        return mReplyClickListener;
    }

    @Nullable
    public View.OnClickListener getDetailClickListener() {
        return mDetailClickListener;
    }

    @Nullable
    public View.OnClickListener getLikeClickListener() {
        return mLikeClickListener;
    }

    @Nullable
    public View.OnClickListener getZanClickListener() {
        return mZanClickListener;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters
        // and the view is not added to it, which suits list rows that their container attaches
        // itself. inflateInternal binds through the default DataBindingComponent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
