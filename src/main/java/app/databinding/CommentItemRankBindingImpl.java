/*
 * Fills a comment_item_rank row from a CommentInfo, two visibility flags and nine click listeners.
 * Setters store their value and call markDirty with one of three bits. executeBindings takes and
 * clears the bits under the lock, then updates three separate groups: the comment views, the
 * anonymity and divider visibility, and the listeners. The rebind-all bit 0x8 runs every group.
 * Views are found through mapBindings using the slots in sViewsWithIds.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import java.util.List;

import app.comment2.CommentInfo;
import binding.ImageLoader;
import member.MemberInfo;

/**
 * comment_item_rank (a rated comment on a drama or a shop, CommentViewHolder; also the header of
 * the comment detail screen): author, rating, text (collapsible through viewMore), image grid,
 * the rated target, like and reply counts. Listener variables go to the views the view holder's
 * handlers are for: onHeaderClick author, onLikeClick reply button, onWantClick "all replies",
 * onShareClick like, onMoreClick images, onPlayClick the row, onFooterClick viewMore, onItemClick
 * the rated target, onDetailClick the menu icon.
 */
public class CommentItemRankBindingImpl extends CommentItemRankBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.avatar, R.id.nickname, R.id.bottom_bar, R.id.divider, R.id.comment_switch,
                R.id.image_1_1, R.id.image_1_2, R.id.image_1_3, R.id.image_2_1, R.id.image_2_2, R.id.image_2_3,
                R.id.content_layout, R.id.comment_all, R.id.comment_rated, R.id.comment_favorable, R.id.rating_bar,
                R.id.reply_text, R.id.subject, R.id.reply_layout, R.id.like_layout, R.id.header_image, R.id.user,
                R.id.favorable_badge, R.id.rating_bar_small, R.id.head_picture, R.id.cover_image, R.id.cover_wrapper,
                R.id.share_icon, R.id.title_text, R.id.info, R.id.subtitle_text, R.id.zan_icon,
                R.id.zan_count, R.id.reply_count_text, R.id.zan_group};
        // Each slot number is the array index plus one, since slot 0 is the root. avatar is slot
        // 1, subject (index 17) is 18 and zan_group (index 34) is 35, which gives 36 slots
        // counting the root.
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    public final LinearLayoutCompat subject;
    public final AppCompatTextView commentAll;
    public final LinearLayoutCompat zanGroup;
    /**
     * Set through setOnDetailClick and attached to shareIcon in the listener group.
     */
    public View.OnClickListener mOnDetailClick;

    // dirty flags: 0x1 listeners, 0x2 commentInfo, 0x4 isAnonymous/isVisible, 0x8 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CommentItemRankBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public CommentItemRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The root and slots 1 to 34 go to the superclass; slot 35, zan_group, is kept only in
        // this class's zanGroup field.
        super(bindingComponent, root, 0, (AppCompatImageView) b[1], (AppCompatTextView) b[2], (ConstraintLayout) b[0],
                (ConstraintLayout) b[3], (View) b[4], (AppCompatTextView) b[5], (RoundedRectangleImageView) b[6],
                (RoundedRectangleImageView) b[7], (RoundedRectangleImageView) b[8], (RoundedRectangleImageView) b[9],
                (RoundedRectangleImageView) b[10], (RoundedRectangleImageView) b[11], (ConstraintLayout) b[12],
                (AppCompatTextView) b[13], (AppCompatTextView) b[14], (AppCompatTextView) b[15], (RatingBar) b[16],
                (AppCompatTextView) b[17], (LinearLayoutCompat) b[18], (ConstraintLayout) b[19],
                (LinearLayoutCompat) b[20], (RoundedRectangleImageView) b[21], (LinearLayoutCompat) b[22],
                (AppCompatTextView) b[23], (RatingBar) b[24], (AppCompatImageView) b[25],
                (RoundedRectangleImageView) b[26], (FrameLayout) b[27], (AppCompatImageView) b[28],
                (AppCompatTextView) b[29], (ConstraintLayout) b[30], (AppCompatTextView) b[31],
                (AppCompatImageView) b[32], (AppCompatTextView) b[33], (AppCompatTextView) b[34]);
        this.subject = (LinearLayoutCompat) b[18];
        this.commentAll = (AppCompatTextView) b[13];
        this.zanGroup = (LinearLayoutCompat) b[35];
        // The root layout's tag is cleared, and setRootTag then puts this binding on the given
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but each group's mask includes it, so the next pass fills every
            // view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Shared by the setters: the bit is ORed in under the lock, and the rebind is requested
     * outside it.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    /**
     * All nine listener setters share bit 0x1, so changing any one of them reassigns every
     * listener in the next pass.
     */
    @Override public void setOnPlayClick(View.OnClickListener l) { this.mOnPlayClick = l; markDirty(0x1L); }
    @Override public void setOnWantClick(View.OnClickListener l) { this.mOnWantClick = l; markDirty(0x1L); }
    @Override public void setOnLikeClick(View.OnClickListener l) { this.mOnLikeClick = l; markDirty(0x1L); }
    @Override public void setOnShareClick(View.OnClickListener l) { this.mOnShareClick = l; markDirty(0x1L); }
    @Override public void setOnMoreClick(View.OnClickListener l) { this.mOnMoreClick = l; markDirty(0x1L); }
    @Override public void setOnDetailClick(View.OnClickListener l) { this.mOnDetailClick = l; markDirty(0x1L); }
    @Override public void setOnItemClick(View.OnClickListener l) { this.mOnItemClick = l; markDirty(0x1L); }
    @Override public void setOnHeaderClick(View.OnClickListener l) { this.mOnHeaderClick = l; markDirty(0x1L); }
    @Override public void setOnFooterClick(View.OnClickListener l) { this.mOnFooterClick = l; markDirty(0x1L); }
    @Override public void setCommentInfo(CommentInfo commentInfo) { this.mCommentInfo = commentInfo; markDirty(0x2L); }
    /**
     * isAnonymous and isVisible share bit 0x4, so they are always rebound together.
     */
    @Override public void setIsAnonymous(boolean isAnonymous) { this.mIsAnonymous = isAnonymous; markDirty(0x4L); }
    @Override public void setIsVisible(boolean isVisible) { this.mIsVisible = isVisible; markDirty(0x4L); }
    /**
     * This setter and the next two only store the value; they set no bit and request no rebind.
     */
    @Override public void setHasLiked(boolean hasLiked) { this.mHasLiked = hasLiked; }
    @Override public void setItemCallback(app.comment3.CommentItemCallback callback) { this.mItemCallback = callback; }
    @Override public void setAuthorId(long authorId) { this.mAuthorId = authorId; }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared under the lock, a setter called during this pass queues
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        // 0xA means commentInfo or rebind-all, so a listener change alone (0x1) skips this group.
        if ((dirtyFlags & 0xAL) != 0) {
            CommentInfo comment = mCommentInfo;
            // With no comment, the texts are empty, both ratings are 0, the counts show "0", the
            // reply link is hidden and the images get a null source.
            MemberInfo member = comment != null ? comment.getMember() : null;
            String nickname = member != null ? member.getNickname() : null;
            if (nickname == null || nickname.isEmpty()) {
                nickname = this.titleText.getResources().getString(R.string.default_username);
            }
            Drawable avatarPlaceholder = AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar);
            ImageLoader.loadImage(this.avatar, member != null ? member.getAvatar() : null, avatarPlaceholder, avatarPlaceholder);
            TextViewBindingAdapter.setText(this.titleText, nickname);
            TextViewBindingAdapter.setText(this.timeText, comment != null ? comment.getCommentTime() : null);
            // Scores are divided by 10 for the stars, so a score of 45 shows 4.5.
            RatingBarBindingAdapter.setRating(this.ratingBar, comment != null ? comment.getScore() / 10.0F : 0F);
            // The comment text is set through setReplyContent on the nickname view, together with
            // the member replied to.
            ImageLoader.setReplyContent(this.nickname, comment != null ? comment.getRepliedMember() : null,
                    comment != null ? comment.getComment() : "");
            List<String> pics = comment != null ? comment.getPics() : null;
            // One default_picture drawable is shared by the image grid and the cover.
            Drawable picturePlaceholder = AppCompatResources.getDrawable(this.contentLayout.getContext(), R.drawable.default_picture);
            ImageLoader.setImageGrid(this.contentLayout, pics, picturePlaceholder, picturePlaceholder);
            ImageLoader.loadImage(this.coverImage, comment != null ? comment.getTargetCover() : null, picturePlaceholder, picturePlaceholder);
            TextViewBindingAdapter.setText(this.subtitleText, comment != null ? comment.getTargetName() : null);
            RatingBarBindingAdapter.setRating(this.ratingBarSmall, comment != null ? comment.getTargetScore() / 10.0F : 0F);
            // The like icon follows the comment's own hasLike value.
            boolean liked = comment != null && comment.getHasLike();
            this.likeIcon.setImageResource(liked ? R.drawable.ic_zan_filled : R.drawable.ic_zan);
            int zanCount = comment != null ? comment.getZanCnt() : 0;
            int replyCount = comment != null ? comment.getReplyCnt() : 0;
            TextViewBindingAdapter.setText(this.likeCountText, String.valueOf(zanCount));
            TextViewBindingAdapter.setText(this.replyCountText, String.valueOf(replyCount));
            // The formatter takes the reply count, for example 3, and the link is shown only when
            // that count is above 0.
            TextViewBindingAdapter.setText(this.commentAll,
                    this.commentAll.getResources().getString(R.string.comment_more_formatter, replyCount));
            this.commentAll.setVisibility(replyCount > 0 ? View.VISIBLE : View.GONE);
        }
        // 0xC means the flags or rebind-all. The booleans start false, so a row whose flags were
        // never set shows subject and hides divider.
        if ((dirtyFlags & 0xCL) != 0) {
            this.subject.setVisibility(mIsAnonymous ? View.GONE : View.VISIBLE);
            this.divider.setVisibility(mIsVisible ? View.VISIBLE : View.GONE);
        }
        // 0x9 means listeners or rebind-all. Passing a null listener clears that view's listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.avatar.setOnClickListener(mOnHeaderClick);
            this.titleText.setOnClickListener(mOnHeaderClick);
            this.replyText.setOnClickListener(mOnLikeClick);
            this.commentAll.setOnClickListener(mOnWantClick);
            this.zanGroup.setOnClickListener(mOnShareClick);
            // All six grid images share mOnMoreClick, and the handler receives the tapped view.
            this.imageFirst.setOnClickListener(mOnMoreClick);
            this.imageSecond.setOnClickListener(mOnMoreClick);
            this.imageThird.setOnClickListener(mOnMoreClick);
            this.imageFourth.setOnClickListener(mOnMoreClick);
            this.imageFifth.setOnClickListener(mOnMoreClick);
            this.imageSixth.setOnClickListener(mOnMoreClick);
            this.root.setOnClickListener(mOnPlayClick);
            this.viewMore.setOnClickListener(mOnFooterClick);
            this.subject.setOnClickListener(mOnItemClick);
            this.shareIcon.setOnClickListener(mOnDetailClick);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id, so callers use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field ever reports a change.
        return false;
    }
}
