/*
 * Binds a moment to its row. moment and showActions drive the content: author, text, title tag, up
 * to four images, the drama card, the place, the hot comment, the counters and the like state. The
 * eight click listeners are attached to their views. Setters record which group changed through
 * markDirty, and executeBindings reruns only the matching group, so content and listeners update
 * independently. Sections with no data are hidden with GONE rather than cleared.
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

import com.google.android.material.chip.ChipGroup;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import java.util.List;

import app.comment2.CommentInfo;
import app.drama.DramaInfo;
import app.moment.MomentInfo;
import binding.ImageLoader;
import media.ImageItem;
import member.MemberInfo;
import moment.MomentActionListener;

/**
 * moment_item (a moment in a feed; also the header of the moment detail screen): author, text,
 * up to four images, the linked drama and place, the hot comment and the like/comment/share bar
 * (shown while showActions). Each listener variable goes to the view its name says.
 */
public class MomentItemBinding2 extends MomentItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirty-five child ids take slots 1 to 35 and slot 0 is the root, so mapBindings needs 36
     * slots; each number must match the cast at the same index in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_icon, 1);
        sViewsWithIds.put(R.id.action_user, 2);
        sViewsWithIds.put(R.id.action_layout, 3);
        sViewsWithIds.put(R.id.action_text, 4);
        sViewsWithIds.put(R.id.image_group, 5);
        sViewsWithIds.put(R.id.image1, 6);
        sViewsWithIds.put(R.id.image2, 7);
        sViewsWithIds.put(R.id.image3, 8);
        sViewsWithIds.put(R.id.image4, 9);
        sViewsWithIds.put(R.id.comment_layout, 10);
        sViewsWithIds.put(R.id.comment_text, 11);
        sViewsWithIds.put(R.id.comment_count, 12);
        sViewsWithIds.put(R.id.content_layout, 13);
        sViewsWithIds.put(R.id.content_text, 14);
        sViewsWithIds.put(R.id.date_text, 15);
        sViewsWithIds.put(R.id.drama_layout, 16);
        sViewsWithIds.put(R.id.drama_name, 17);
        sViewsWithIds.put(R.id.drama_group, 18);
        sViewsWithIds.put(R.id.drama_cover, 19);
        sViewsWithIds.put(R.id.drama_score, 20);
        sViewsWithIds.put(R.id.drama_rating, 21);
        sViewsWithIds.put(R.id.house_cover, 22);
        sViewsWithIds.put(R.id.house_layout, 23);
        sViewsWithIds.put(R.id.house_name, 24);
        sViewsWithIds.put(R.id.house_rating, 25);
        sViewsWithIds.put(R.id.location_icon, 26);
        sViewsWithIds.put(R.id.like_icon, 27);
        sViewsWithIds.put(R.id.tag_group, 28);
        sViewsWithIds.put(R.id.avatar, 29);
        sViewsWithIds.put(R.id.media_layout, 30);
        sViewsWithIds.put(R.id.more_settings, 31);
        sViewsWithIds.put(R.id.nickname, 32);
        sViewsWithIds.put(R.id.share_icon, 33);
        sViewsWithIds.put(R.id.tag_text, 34);
        sViewsWithIds.put(R.id.time_text, 35);
    }

    public final LinearLayoutCompat imageGroup;
    /**
     * Holds image1 to image4 in slot order so that executeBindings can fill them by index; its
     * length of four caps how many media items a moment shows.
     */
    public final RoundedRectangleImageView[] images;

    // dirty flags: 0x1 listeners, 0x2 moment/showActions, 0x4 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MomentItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public MomentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The superclass takes its views in its own parameter order, not in slot order: the root
        // b[0] is passed between b[32] and b[33], so adding a view means changing both lists in
        // step.
        super(bindingComponent, root, 0,
                (AppCompatImageView) b[1],
                (AppCompatTextView) b[2],
                (ConstraintLayout) b[3],
                (AppCompatTextView) b[4],
                (LinearLayoutCompat) b[5],
                (RoundedRectangleImageView) b[6],
                (RoundedRectangleImageView) b[7],
                (RoundedRectangleImageView) b[8],
                (RoundedRectangleImageView) b[9],
                (ConstraintLayout) b[10],
                (AppCompatTextView) b[11],
                (AppCompatTextView) b[12],
                (ConstraintLayout) b[13],
                (AppCompatTextView) b[14],
                (AppCompatTextView) b[15],
                (LinearLayoutCompat) b[16],
                (AppCompatTextView) b[17],
                (LinearLayoutCompat) b[18],
                (RoundedRectangleImageView) b[19],
                (AppCompatTextView) b[20],
                (RatingBar) b[21],
                (RoundedRectangleImageView) b[22],
                (LinearLayoutCompat) b[23],
                (AppCompatTextView) b[24],
                (RatingBar) b[25],
                (AppCompatImageView) b[26],
                (AppCompatImageView) b[27],
                (ChipGroup) b[28],
                (RoundedRectangleImageView) b[29],
                (FrameLayout) b[30],
                (AppCompatImageView) b[31],
                (AppCompatTextView) b[32],
                (ConstraintLayout) b[0],
                (AppCompatImageView) b[33],
                (AppCompatTextView) b[34],
                (AppCompatTextView) b[35]);
        // imageGroup and images refer to views already handed to the superclass (b[5] to b[9]), so
        // that they can be handled as a group here.
        this.imageGroup = (LinearLayoutCompat) b[5];
        this.images = new RoundedRectangleImageView[] {(RoundedRectangleImageView) b[6],
                (RoundedRectangleImageView) b[7], (RoundedRectangleImageView) b[8],
                (RoundedRectangleImageView) b[9]};
        ((View) b[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the rebind-all bit, which both masks in
        // executeBindings accept, so the first pass fills both content and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
     * Shared by the setters: it ORs the bit under the lock, so bits from several setters add up,
     * and they are all handled by the next scheduled pass.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    /**
     * All eight listener setters set 0x1, so swapping a listener rewires the clicks without
     * reloading images or text.
     */
    @Override public void setOnAvatarClick(View.OnClickListener l) { this.mOnAvatarClick = l; markDirty(0x1L); }
    @Override public void setOnCommentClick(View.OnClickListener l) { this.mOnCommentClick = l; markDirty(0x1L); }
    @Override public void setOnContentClick(View.OnClickListener l) { this.mOnContentClick = l; markDirty(0x1L); }
    @Override public void setOnDramaClick(View.OnClickListener l) { this.mOnDramaClick = l; markDirty(0x1L); }
    @Override public void setOnHouseClick(View.OnClickListener l) { this.mOnHouseClick = l; markDirty(0x1L); }
    @Override public void setOnLikeClick(View.OnClickListener l) { this.mOnLikeClick = l; markDirty(0x1L); }
    @Override public void setOnMoreClick(View.OnClickListener l) { this.mOnMoreClick = l; markDirty(0x1L); }
    @Override public void setOnShareClick(View.OnClickListener l) { this.mOnShareClick = l; markDirty(0x1L); }
    @Override public void setActionListener(MomentActionListener actionListener) { this.mActionListener = actionListener; }
    /**
     * moment and showActions share 0x2 because the content block reads both; toggling showActions
     * therefore reruns the whole content binding, images included.
     */
    @Override public void setMoment(MomentInfo moment) { this.mMoment = moment; markDirty(0x2L); }
    @Override public void setShowActions(boolean showActions) { this.mShowActions = showActions; markDirty(0x2L); }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared together under the lock, so a setter that runs
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs for 0x2 or 0x4; a listener-only change gives 0x1 & 0x6 = 0 and skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
            MomentInfo moment = mMoment;
            MemberInfo member = moment != null ? moment.getMember() : null;
            String nicknameValue = member != null ? member.getNickname() : null;
            // Null and empty nicknames both fall back to default_username.
            if (nicknameValue == null || nicknameValue.isEmpty()) {
                nicknameValue = this.nickname.getResources().getString(R.string.default_username);
            }
            // Both placeholders are looked up again on every content pass, and each is passed as
            // both drawable arguments of loadImage.
            Drawable avatarPlaceholder = AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar);
            Drawable picturePlaceholder = AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_picture);
            ImageLoader.loadImage(this.avatar, member != null ? member.getAvatar() : null, avatarPlaceholder, avatarPlaceholder);
            TextViewBindingAdapter.setText(this.nickname, nicknameValue);
            TextViewBindingAdapter.setText(this.timeText, moment != null ? moment.getCreateTimeStr() : null);
            TextViewBindingAdapter.setText(this.contentText, moment != null ? moment.getContent() : null);
            String title = moment != null ? moment.getTitle() : null;
            TextViewBindingAdapter.setText(this.tagText, title);
            // The title tag is hidden for a null or empty title, but setText still runs, so a
            // reused row does not keep an old title.
            this.tagText.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);

            List<ImageItem> media = moment != null ? moment.getMediaList() : null;
            // A null media list counts as zero items, which hides imageGroup and every image slot.
            int mediaCount = media != null ? media.size() : 0;
            this.imageGroup.setVisibility(mediaCount > 0 ? View.VISIBLE : View.GONE);
            // For example, 2 items show images[0] and images[1] and hide the other two, while 6
            // items fill all four slots and items 4 and 5 are not shown. Hidden slots are not
            // reloaded.
            for (int i = 0; i < images.length; i++) {
                images[i].setVisibility(i < mediaCount ? View.VISIBLE : View.GONE);
                if (i < mediaCount) {
                    ImageLoader.loadImage(images[i], media.get(i).getUrl(), picturePlaceholder, picturePlaceholder);
                }
            }

            DramaInfo drama = moment != null ? moment.getDrama() : null;
            this.dramaLayout.setVisibility(drama != null ? View.VISIBLE : View.GONE);
            // With no drama only the layout is hidden; the cover, name and ratings keep whatever
            // the previous pass set.
            if (drama != null) {
                ImageLoader.loadImage(this.dramaCover, drama.getCoverUrl(), picturePlaceholder, picturePlaceholder);
                TextViewBindingAdapter.setText(this.dramaName, drama.getName());
                // The score is divided by 10: a score of 85 gives a rating of 8.5 and the text
                // "8.5", and 80 gives "8.0", because String.valueOf of a float prints at least one
                // decimal.
                RatingBarBindingAdapter.setRating(this.dramaRating, drama.getScore() / 10.0F);
                TextViewBindingAdapter.setText(this.dramaScore, String.valueOf(drama.getScore() / 10.0F));
            }

            // The place is read through getLocation() after a null check on the location object; a
            // null or empty place hides the house row.
            String place = moment != null && moment.getLocation() != null ? moment.getLocation().getLocation() : null;
            this.houseLayout.setVisibility(place == null || place.isEmpty() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.houseName, place);

            CommentInfo hotComment = moment != null ? moment.getHotComment() : null;
            this.commentLayout.setVisibility(hotComment != null ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.commentText, hotComment != null ? hotComment.getComment() : null);
            // Counts show "0" rather than blank when there is no moment.
            TextViewBindingAdapter.setText(this.commentCount, String.valueOf(moment != null ? moment.getCommentCount() : 0));

            boolean liked = moment != null && moment.getHasLike();
            // Picks ic_zan_filled for a liked moment and ic_zan otherwise; a null moment counts as
            // not liked.
            this.likeIcon.setImageResource(liked ? R.drawable.ic_zan_filled : R.drawable.ic_zan);
            TextViewBindingAdapter.setText(this.actionText, String.valueOf(moment != null ? moment.getLikeCount() : 0));
            // mShowActions is read from the field here, so a change shows only after
            // setShowActions has marked 0x2.
            this.actionLayout.setVisibility(mShowActions ? View.VISIBLE : View.GONE);
        }
        // Runs for 0x1 or 0x4, so a moment change alone (0x2) leaves the listeners as they are.
        // Some listeners serve several views: the avatar listener also handles the nickname, and
        // the comment listener also handles the action icon and the comment count.
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatar.setOnClickListener(mOnAvatarClick);
            this.nickname.setOnClickListener(mOnAvatarClick);
            this.commentLayout.setOnClickListener(mOnCommentClick);
            this.actionIcon.setOnClickListener(mOnCommentClick);
            this.commentCount.setOnClickListener(mOnCommentClick);
            this.contentLayout.setOnClickListener(mOnContentClick);
            this.dramaLayout.setOnClickListener(mOnDramaClick);
            this.houseLayout.setOnClickListener(mOnHouseClick);
            this.likeIcon.setOnClickListener(mOnLikeClick);
            this.moreSettings.setOnClickListener(mOnMoreClick);
            this.shareIcon.setOnClickListener(mOnShareClick);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so only the typed setters bind variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never starts a rebind.
        return false;
    }
}
