/*
 * Holds the views and bound values of one comment_item_rank item as an abstract data-binding base.
 * The inflate methods build the concrete binding from that layout. Its constructor hands the views
 * in a fixed order, and this class keeps them in public fields. The bound values live in protected
 * fields that the abstract setters write and the public getters read back. A caller therefore sets
 * the comment, the flags and the click listeners through the setters, and the concrete binding
 * applies them to the views.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.base.widget.RoundedRectangleImageView;

public abstract class CommentItemRankBinding extends ViewDataBinding {
    /**
     * The public view fields are final and are assigned once in the constructor, so a caller may
     * keep a view reference for the life of the binding.
     */
    public final AppCompatImageView avatar;
    /** The comment text (CommentViewHolder collapses and expands it with viewMore). */
    public final AppCompatTextView nickname;
    /** commentSwitch: the "view more / view less" toggle under the comment text. */
    public final AppCompatTextView viewMore;
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView contentText;
    public final AppCompatTextView timeText;
    public final RatingBar ratingBar;
    public final AppCompatTextView replyText;
    public final LinearLayoutCompat likeLayout;
    public final LinearLayoutCompat tagLayout;
    public final AppCompatTextView tagText;
    public final RatingBar ratingBarSmall;
    public final RoundedRectangleImageView coverImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView replyCountText;
    public final AppCompatImageView likeIcon;
    public final AppCompatImageView shareIcon;
    public final RoundedRectangleImageView headerImage;
    public final RoundedRectangleImageView imageFirst;
    public final RoundedRectangleImageView imageSecond;
    public final RoundedRectangleImageView imageThird;
    public final RoundedRectangleImageView imageFourth;
    public final RoundedRectangleImageView imageFifth;
    public final RoundedRectangleImageView imageSixth;
    public final View divider;
    public final ConstraintLayout replyLayout;
    /**
     * Each listener field starts as null, and its getter returns whatever is stored, null
     * included.
     */
    protected View.OnClickListener mOnWantClick;

    public View.OnClickListener getOnWantClick() {
        return mOnWantClick;
    }
    protected View.OnClickListener mOnLikeClick;

    public View.OnClickListener getOnLikeClick() {
        return mOnLikeClick;
    }
    protected app.comment3.CommentItemCallback mItemCallback;
    protected View.OnClickListener mOnShareClick;

    public View.OnClickListener getOnShareClick() {
        return mOnShareClick;
    }
    protected app.comment2.CommentInfo mCommentInfo;
    protected View.OnClickListener mOnItemClick;

    public View.OnClickListener getOnItemClick() {
        return mOnItemClick;
    }
    protected View.OnClickListener mOnHeaderClick;

    public View.OnClickListener getOnHeaderClick() {
        return mOnHeaderClick;
    }
    /**
     * mHasLiked starts as false because Java gives boolean fields that default, and getHasLiked
     * reports the stored value as is.
     */
    protected boolean mHasLiked;
    protected boolean mIsAnonymous;

    public boolean getIsAnonymous() {
        return mIsAnonymous;
    }
    protected View.OnClickListener mOnFooterClick;

    public View.OnClickListener getOnFooterClick() {
        return mOnFooterClick;
    }
    protected View.OnClickListener mOnPlayClick;

    public View.OnClickListener getOnPlayClick() {
        return mOnPlayClick;
    }
    protected View.OnClickListener mOnMoreClick;

    public View.OnClickListener getOnMoreClick() {
        return mOnMoreClick;
    }
    protected boolean mIsVisible;

    public boolean getIsVisible() {
        return mIsVisible;
    }
    /**
     * The getter returns this field, but it is only ever written by the subclass through
     * setAuthorId.
     */
    protected long mAuthorId;

    /**
     * The constructor takes the views by position in the order the concrete binding passes them.
     * Several fields take a parameter with a different name: viewMore takes commentSwitch,
     * contentText takes commentRated, timeText takes commentFavorable, tagLayout takes user and
     * tagText takes favorableBadge. A change to the argument order must therefore be matched here
     * by position, not by name.
     */
    public CommentItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView avatar, AppCompatTextView nickname, ConstraintLayout root, ConstraintLayout bottomBar, View divider
            , AppCompatTextView commentSwitch, RoundedRectangleImageView imageFirst, RoundedRectangleImageView imageSecond
            , RoundedRectangleImageView imageThird, RoundedRectangleImageView imageFourth, RoundedRectangleImageView imageFifth
            , RoundedRectangleImageView imageSixth, ConstraintLayout contentLayout, AppCompatTextView commentAll
            , AppCompatTextView commentRated, AppCompatTextView commentFavorable, RatingBar ratingBar, AppCompatTextView replyText
            , LinearLayoutCompat subject, ConstraintLayout replyLayout, LinearLayoutCompat likeLayout, RoundedRectangleImageView headerImage
            , LinearLayoutCompat user, AppCompatTextView favorableBadge, RatingBar ratingBarSmall
            , AppCompatImageView headPicture, RoundedRectangleImageView coverImage, FrameLayout coverWrapper
            , AppCompatImageView shareIcon, AppCompatTextView titleText, ConstraintLayout info, AppCompatTextView subtitleText
            , AppCompatImageView likeIcon, AppCompatTextView likeCountText, AppCompatTextView replyCountText) {
        // The base class records the component, the root view and the local field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewMore = commentSwitch;
        this.avatar = avatar;
        this.nickname = nickname;
        this.root = root;
        this.divider = divider;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.contentLayout = contentLayout;
        this.contentText = commentRated;
        this.timeText = commentFavorable;
        this.ratingBar = ratingBar;
        this.replyText = replyText;
        this.replyLayout = replyLayout;
        this.likeLayout = likeLayout;
        this.headerImage = headerImage;
        this.tagLayout = user;
        this.tagText = favorableBadge;
        this.ratingBarSmall = ratingBarSmall;
        this.coverImage = coverImage;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.replyCountText = replyCountText;
    }

    /**
     * Uses the component registered as default with DataBindingUtil and otherwise behaves like the
     * four-argument form, so root and attachToRoot follow the usual LayoutInflater rules.
     */
    public static CommentItemRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentItemRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates comment_item_rank and returns the binding made for that layout.
        // The cast expects that binding to be a subclass of this class, and it fails with a
        // ClassCastException otherwise.
        return (CommentItemRankBinding) ViewDataBinding.inflateInternal(inflater, com.soltetia.jss.R.layout.comment_item_rank, root, attachToRoot, component);
    }

    /**
     * The setters are abstract, so the concrete binding decides how a value reaches the views; the
     * matching getters only read the protected fields.
     */
    public abstract void setOnPlayClick(View.OnClickListener playClick);

    /**
     * Returns the stored comment, or null while none is stored.
     */
    public app.comment2.CommentInfo getCommentInfo() {
        return this.mCommentInfo;
    }

    public abstract void setHasLiked(boolean hasLiked);

    public abstract void setOnWantClick(View.OnClickListener wantClick);

    public abstract void setItemCallback(app.comment3.CommentItemCallback callback);

    public abstract void setIsVisible(boolean isVisible);

    public abstract void setOnLikeClick(View.OnClickListener likeClick);

    /**
     * Returns 0 while nothing has written mAuthorId, since Java initialises long fields to zero.
     */
    public long getAuthorId() {
        return this.mAuthorId;
    }

    public abstract void setOnShareClick(View.OnClickListener shareClick);

    public abstract void setIsAnonymous(boolean isAnonymous);

    public abstract void setOnMoreClick(View.OnClickListener moreClick);

    public abstract void setOnDetailClick(View.OnClickListener detailClick);

    public abstract void setOnItemClick(View.OnClickListener itemClick);

    public abstract void setCommentInfo(app.comment2.CommentInfo commentInfo);

    public abstract void setOnHeaderClick(View.OnClickListener headerClick);

    /**
     * Reads mHasLiked directly, so it reflects the stored value even before the views are rebound.
     */
    public boolean getHasLiked() {
        return this.mHasLiked;
    }

    public abstract void setOnFooterClick(View.OnClickListener footerClick);

    /**
     * Returns the callback in mItemCallback, or null while none is stored.
     */
    public app.comment3.CommentItemCallback getItemCallback() {
        return this.mItemCallback;
    }

    public abstract void setAuthorId(long authorId);

}
