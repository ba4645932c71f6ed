/*
 * Concrete binding for a post list item. Each setter stores its value, ORs its own bit into
 * dirtyFlags and requests a rebind; executeBindings later takes and clears those bits, derives
 * display values from the CommentInfo and its member, and writes them and the listeners onto the
 * views. Bits 0x1 to 0x40 belong to the six listeners and the item, and 0x80 to invalidateAll, so
 * a full refresh satisfies every setter mask. Higher bits are set only on a local copy during a
 * pass, recording which branch each derived value took to gate later steps in that same pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import member.MemberInfo;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.ImageLoader;

import java.util.List;

public class PostItemBindingImpl extends PostItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no bound expression that are still mapped, at binding indexes 11 to 15;
        // indexes 0 to 10 hold the views that do carry bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_container, 11);
        sViewsWithIds.put(R.id.user_group, 12);
        sViewsWithIds.put(R.id.user_avatar_group, 13);
        sViewsWithIds.put(R.id.dot_mark, 14);
        sViewsWithIds.put(R.id.reply_zan_group, 15);
    }

    /**
     * Starts at -1 so every bit reads as set, though the constructor's invalidateAll replaces it
     * with 0x80 before any pass runs.
     */
    public long dirtyFlags = -1L;

    public PostItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots cover the root at index 0 plus every mapped child up to index 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public PostItemBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        // Argument order must match the base constructor: for example index 3 becomes nameView and
        // index 10 coverImage, while index 0, the root, becomes itemRoot.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3]
              , (AppCompatTextView) bindings[14]
              , (RoundedRectangleImageView) bindings[10]
              , (ConstraintLayout) bindings[11]
              , (AppCompatTextView) bindings[7]
              , (ConstraintLayout) bindings[0]
              , (RatingBar) bindings[2]
              , (AppCompatTextView) bindings[8]
              , (LinearLayoutCompat) bindings[15]
              , (AppCompatTextView) bindings[1]
              , (RoundedRectangleImageView) bindings[4]
              , (FrameLayout) bindings[13]
              , (LinearLayoutCompat) bindings[12]
              , (AppCompatTextView) bindings[6]
              , (AppCompatImageView) bindings[5]
              , (AppCompatTextView) bindings[9]
        );
        // Clears the tags that marked these bound views for mapping, now that each has been found.
        this.nameView.setTag(null);
        this.coverImage.setTag(null);
        this.subtitleView.setTag(null);
        this.itemRoot.setTag(null);
        this.ratingBar.setTag(null);
        this.likeButton.setTag(null);
        this.commentButton.setTag(null);
        this.avatarImage.setTag(null);
        this.replyButton.setTag(null);
        this.shareButton.setTag(null);
        this.likeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x80 alone is enough because every setter-bit mask in
            // executeBindings includes it.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a setter called during this pass sets its bit again
        // and requests another rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners and the item are read once into locals so the whole pass uses one consistent
        // set even if a setter runs meanwhile.
        View.OnClickListener onLikeClick = mOnLikeClick;
        View.OnClickListener onReplyClick = mOnReplyClick;
        View.OnClickListener onShareClick = mOnShareClick;
        View.OnClickListener onCommentClick = mOnCommentClick;
        CommentInfo item = mItem;
        View.OnClickListener onItemClick = mOnItemClick;
        View.OnClickListener onAvatarClick = mOnAvatarClick;
        int goneVisibility = View.GONE;
        // Nonzero when the item changed (0x10) or everything is invalid (0x80); only then are
        // item-derived values recomputed and the item views rewritten.
        long itemDirty = dirtyFlags & 0x90L;
        List<String> pics;
        String zanCountText;
        String memberAvatar;
        int authBadgeVisibility;
        float rating;
        boolean memberIsNull;
        Drawable likeDrawable;
        String repliedRootId;
        String commentTime;
        MemberInfo member;
        String comment;
        boolean repliedRootIdIsNull;
        String targetName;
        boolean hasPics;
        boolean avatarIsEmpty;
        String replyCountText;
        if (itemDirty != 0L) {
            int zanCount;
            int replyCount;
            boolean hasLike;
            int score;
            // A null item yields zero counts, zero score and null text, so the row binds blank
            // values instead of throwing.
            if (item != null) {
                pics = item.getPics();
                zanCount = item.getZanCnt();
                replyCount = item.getReplyCnt();
                targetName = item.getTargetName();
                hasLike = item.getHasLike();
                comment = item.getComment();
                member = item.getMember();
                score = item.getScore();
                commentTime = item.getCommentTime();
                repliedRootId = item.getRepliedRootId();
            } else {
                score = 0;
                pics = null;
                zanCount = 0;
                replyCount = 0;
                targetName = null;
                hasLike = false;
                comment = null;
                member = null;
                commentTime = null;
                repliedRootId = null;
            }
            if (itemDirty != 0L) {
                // Records which like state was taken; 0x20000 for liked, 0x10000 otherwise.
                dirtyFlags |= hasLike ? 0x20000L : 0x10000L;
            }
            int picCount = pics != null ? pics.size() : 0;
            zanCountText = String.valueOf(zanCount);
            replyCountText = String.valueOf(replyCount);
            // hasLike picks which of the two like icons appears at the start of likeView's text.
            likeDrawable = AppCompatResources.getDrawable(this.likeView.getContext(),
                    hasLike ? R.drawable.ic_zan_filled : R.drawable.ic_zan);
            memberIsNull = member == null;
            Float scoreValue = (float) score;
            repliedRootIdIsNull = repliedRootId == null;
            if ((dirtyFlags & 0x90L) != 0L) {
                if (memberIsNull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                if (repliedRootIdIsNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            int authType;
            if (member != null) {
                authType = member.getAuthenticationType();
                memberAvatar = member.getAvatar();
            } else {
                authType = 0;
                memberAvatar = null;
            }
            hasPics = picCount > 0;
            float scoreFloat = ViewDataBinding.safeUnbox(scoreValue);
            // Only authentication type 1 counts; any other value, including the 0 used when the
            // member is missing, yields GONE below.
            boolean showAuthBadge = authType == 1;
            if ((dirtyFlags & 0x90L) != 0L) {
                if (hasPics) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                dirtyFlags |= showAuthBadge ? 0x2000000L : 0x1000000L;
            }
            // A null avatar counts as not empty here, so avatarUrl stays null, while an empty
            // avatar yields an empty string.
            if (memberAvatar != null) {
                avatarIsEmpty = memberAvatar.isEmpty();
            } else {
                avatarIsEmpty = false;
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                dirtyFlags |= avatarIsEmpty ? 0x8000L : 0x4000L;
            }
            authBadgeVisibility = showAuthBadge ? View.VISIBLE : View.GONE;
            // Score is divided by ten: for example score 45 becomes a rating of 4.5 on the bar.
            rating = ViewDataBinding.safeUnbox(scoreFloat / 10.0F);
        } else {
            commentTime = null;
            pics = null;
            likeDrawable = null;
            replyCountText = null;
            targetName = null;
            memberIsNull = false;
            comment = null;
            repliedRootId = null;
            rating = 0.0F;
            authBadgeVisibility = 0;
            zanCountText = null;
            memberAvatar = null;
            avatarIsEmpty = false;
            hasPics = false;
            repliedRootIdIsNull = false;
            member = null;
        }
        // The first picture is the cover; items without pictures use the target cover.
        String coverUrl;
        // Bit 0x200 was set above only when the list has at least one entry, so index 0 exists.
        if ((dirtyFlags & 0x200L) != 0L && pics != null) {
            coverUrl = ViewDataBinding.getFromList(pics, 0);
        } else {
            coverUrl = null;
        }
        long coverDirty = dirtyFlags & 0x90L;
        String avatarUrl = coverDirty != 0L ? avatarIsEmpty ? "" : memberAvatar : null;
        boolean nicknameIsNull;
        String nickname;
        // Bit 0x40000 means the member exists, so its nickname is read only then.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (member != null) {
                nickname = member.getNickname();
            } else {
                nickname = null;
            }
            nicknameIsNull = nickname == null;
        } else {
            nickname = null;
            nicknameIsNull = false;
        }
        // Read only when bit 0x100 says there are no pictures, the case in which the target cover
        // becomes the cover image.
        String targetCover = (dirtyFlags & 0x100L) != 0L && item != null ? item.getTargetCover() : null;
        boolean repliedRootIdIsEmpty;
        if ((dirtyFlags & 0x400L) != 0L && repliedRootId != null) {
            repliedRootIdIsEmpty = repliedRootId.isEmpty();
        } else {
            repliedRootIdIsEmpty = false;
        }
        // Null cases are folded into the later checks here: a null repliedRootId counts as empty,
        // and a null member counts as a null nickname.
        if (coverDirty != 0L) {
            if (!hasPics) {
                coverUrl = targetCover;
            }
            if (repliedRootIdIsNull) {
                repliedRootIdIsEmpty = true;
            }
            if (memberIsNull) {
                nicknameIsNull = true;
            }
            if (coverDirty != 0L) {
                if (repliedRootIdIsEmpty) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                if (nicknameIsNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            coverUrl = null;
            repliedRootIdIsEmpty = false;
            nicknameIsNull = false;
        }
        boolean nicknameIsEmpty;
        // Bit 0x1000 means the nickname is non-null, so the empty-string check cannot throw; a
        // null nickname is folded into empty further down.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (member != null) {
                nickname = member.getNickname();
            }
            if (nickname != null) {
                nicknameIsEmpty = nickname.isEmpty();
            } else {
                nicknameIsEmpty = false;
            }
        } else {
            nicknameIsEmpty = false;
        }
        boolean repliedRootIdIsZero;
        // Only a non-empty id (bit 0x100000) is compared with "0"; for example "0" gives true and
        // "12" gives false.
        if ((dirtyFlags & 0x100000L) != 0L && repliedRootId != null) {
            repliedRootIdIsZero = repliedRootId.equals("0");
        } else {
            repliedRootIdIsZero = false;
        }
        long ratingDirty = dirtyFlags & 0x90L;
        // The rating bar is only shown when repliedRootId is null, empty or "0".
        int ratingVisibility;
        if (ratingDirty != 0L) {
            // A null nickname counts as empty, so the default-username fallback below covers both
            // cases.
            if (nicknameIsNull) {
                nicknameIsEmpty = true;
            }
            if (repliedRootIdIsEmpty) {
                repliedRootIdIsZero = true;
            }
            if (ratingDirty != 0L) {
                if (nicknameIsEmpty) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                dirtyFlags |= repliedRootIdIsZero ? 0x800000L : 0x400000L;
            }
            // 0 is View.VISIBLE; for example repliedRootId "12" is neither empty nor "0", so the
            // bar gets GONE.
            ratingVisibility = repliedRootIdIsZero ? 0 : goneVisibility;
        } else {
            nicknameIsEmpty = false;
            ratingVisibility = 0;
        }
        // Bit 0x4000000 marks a non-empty nickname; the variable is refreshed from the member so
        // that value is what the text binding receives.
        if ((dirtyFlags & 0x4000000L) != 0L && member != null) {
            nickname = member.getNickname();
        }
        long viewsDirty = dirtyFlags & 0x90L;
        if (viewsDirty != 0L) {
            // Falls back to the default username when the member or its nickname is missing.
            if (nicknameIsEmpty) {
                // An empty nickname takes this path too: a member whose nickname is "" shows the
                // default name, the same as a null member.
                nickname = this.replyButton.getResources().getString(R.string.default_username);
            }
        } else {
            nickname = null;
        }
        // Text targets do not follow the view names: replyCountText goes to likeButton, targetName
        // to commentButton, the nickname to replyButton and the zan count to likeView.
        if (viewsDirty != 0L) {
            TextViewBindingAdapter.setText(this.nameView, comment);
            ImageLoader.loadImage(this.coverImage, coverUrl, null, null);
            TextViewBindingAdapter.setText(this.subtitleView, commentTime);
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            this.ratingBar.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.likeButton, replyCountText);
            TextViewBindingAdapter.setText(this.commentButton, targetName);
            ImageView avatarView = this.avatarImage;
            // The default avatar drawable is passed for both of the loader's fallback parameters.
            ImageLoader.loadImage(avatarView, avatarUrl,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.default_avatar));
            TextViewBindingAdapter.setText(this.replyButton, nickname);
            // The authentication-type visibility computed above drives shareButton.
            this.shareButton.setVisibility(authBadgeVisibility);
            TextViewBindingAdapter.setDrawableStart(this.likeView, likeDrawable);
            TextViewBindingAdapter.setText(this.likeView, zanCountText);
        }
        // Each listener is rebound when its own setter bit or 0x80 is set; the pairings differ
        // from the names: onAvatarClick goes to coverImage, onShareClick to replyButton and
        // onReplyClick to likeView.
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.coverImage.setOnClickListener(onAvatarClick);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.itemRoot.setOnClickListener(onItemClick);
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            this.likeButton.setOnClickListener(onLikeClick);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            this.commentButton.setOnClickListener(onCommentClick);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            this.replyButton.setOnClickListener(onShareClick);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            this.likeView.setOnClickListener(onReplyClick);
        }
    }

    /**
     * Each setter stores the value, ORs its bit in under the lock, notifies property observers and
     * requests a rebind; views change only when executeBindings runs.
     */
    @Override
    public void setOnLikeClick(@Nullable View.OnClickListener OnLikeClick) {
        this.mOnLikeClick = OnLikeClick;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(@Nullable View.OnClickListener OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setOnShareClick(@Nullable View.OnClickListener OnShareClick) {
        this.mOnShareClick = OnShareClick;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setOnAvatarClick(@Nullable View.OnClickListener OnAvatarClick) {
        this.mOnAvatarClick = OnAvatarClick;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setOnCommentClick(@Nullable View.OnClickListener OnCommentClick) {
        this.mOnCommentClick = OnCommentClick;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setOnReplyClick(@Nullable View.OnClickListener OnReplyClick) {
        this.mOnReplyClick = OnReplyClick;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable CommentInfo Item) {
        // Bit 0x10 reruns all item-derived work; listeners are not rebound unless their own bits
        // are also set.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
