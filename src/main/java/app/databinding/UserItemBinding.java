/*
 * Binds one message row: the member's avatar, nickname, gender icon and auth badge, a creation
 * time, a quoted text and image, a comment text and a like icon, plus click listeners. Each typed
 * setter stores its value, sets one dirty bit from 0x1 to 0x20 and requests a rebind, while
 * invalidateAll sets 0x40. executeBindings copies and clears the flags. When the data bit 0x2 or
 * 0x40 is present, it reads the MessageInfo null-safely, derives texts, visibilities and
 * drawables, and applies them all. Each listener is reapplied only when its own bit or 0x40 is
 * present.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import binding.ImageLoader;
import member.MemberInfo;
import message.model.MessageCiteInfo;
import message.model.MessageCommentInfo;
import message.model.MessageInfo;
import androidx.appcompat.content.res.AppCompatResources;

public class UserItemBinding extends MessageItemBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // The four views mapped by id fill slots 13 to 16. Slot 0 is the root, so mapBindings
        // needs 17 slots.
        sViewsWithIds.put(R.id.user_avatar_group, 13);
        sViewsWithIds.put(R.id.action_tip, 14);
        sViewsWithIds.put(R.id.dot_mark, 15);
        sViewsWithIds.put(R.id.content_group, 16);
    }

    public UserItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass parameter order, not slot order: slot 14 comes first and the root,
        // slot 0, comes sixth.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[14]
            , (ConstraintLayout) bindings[16]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[8]
            , (RoundedRectangleImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (LinearLayoutCompat) bindings[10]
            , (RoundedRectangleImageView) bindings[1]
            , (FrameLayout) bindings[13]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[12]
            );
        // Clears the binding tags left on the mapped views; setRootTag then tags the root with
        // this binding.
        this.commentContent.setTag(null);
        this.citeImage.setTag(null);
        this.followLayout.setTag(null);
        this.createTime.setTag(null);
        this.citeContent.setTag(null);
        this.tipButton.setTag(null);
        this.commentGroup.setTag(null);
        this.avatar.setTag(null);
        this.gender.setTag(null);
        this.nickname.setTag(null);
        this.followButton.setTag(null);
        this.authBadge.setTag(null);
        this.likeButton.setTag(null);
        setRootTag(root);
        // Sets 0x40 so the first pass applies every value and listener, even null ones.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests, so it forces a full pass.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setLikeClickListener(android.view.View.OnClickListener TipClicked) {
        this.mLikeClickListener = TipClicked;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setDetailClickListener(android.view.View.OnClickListener LikeClicked) {
        this.mDetailClickListener = LikeClicked;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setAvatarClickListener(android.view.View.OnClickListener ToComment) {
        this.mAvatarClickListener = ToComment;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setReplyClickListener(android.view.View.OnClickListener FollowClicked) {
        this.mReplyClickListener = FollowClicked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setZanClickListener(android.view.View.OnClickListener ProfileClicked) {
        this.mZanClickListener = ProfileClicked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setData(MessageInfo Item) {
        this.mData = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // This local copy shadows the field, so branch bits ORed into it below last only for this
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once, so the whole pass works from one set of values even if a setter
        // runs meanwhile.
        android.view.View.OnClickListener profileClicked = this.mZanClickListener;
        MessageInfo item = this.mData;
        android.view.View.OnClickListener followClicked = this.mReplyClickListener;
        android.view.View.OnClickListener toComment = this.mAvatarClickListener;
        android.view.View.OnClickListener likeClicked = this.mDetailClickListener;
        android.view.View.OnClickListener tipClicked = this.mLikeClickListener;

        String itemCreateTimeStr = null;
        String itemCiteContentTargetContent = null;
        String itemCiteContentFirstImg = null;
        String itemMemberAvatar = null;
        String itemMemberNickname = null;
        String itemCommentDetailContent = null;
        Drawable itemMemberGenderIcon = null;
        Drawable likeIcon = null;
        boolean isItemCiteContentTargetContentNull = false;
        boolean isItemCiteContentFirstImgNotNull = false;
        boolean isItemCommentDetailNotNull = false;
        boolean isItemMemberNicknameNull = false;
        boolean isItemCommentDetailContentNull = false;
        // These start at 0, which equals View.VISIBLE, but they are only applied under the 0x42
        // mask, where each of them is assigned.
        int citeImageVisibility = 0;
        int commentGroupVisibility = 0;
        int authenticationVisibility = 0;

        // Bits above 0x40 record which branch each value took
        if ((dirtyFlags & 0x42L) != 0) {
                // The data bit 0x2 or the full-pass bit 0x40 triggers reading the item.
                MessageCiteInfo itemCiteContent = null;
                MemberInfo itemMember = null;
                MessageCommentInfo itemCommentDetail = null;
                // With a null item every value below stays null, false or 0. The nickname then
                // falls back to the default name, and the comment group, the quoted image and the
                // auth badge are hidden.
                if (item != null) {
                    itemCreateTimeStr = item.getCreateTimeStr();
                    itemCiteContent = item.getCiteInfo();
                    itemMember = item.getMember();
                    itemCommentDetail = item.getCommentDetail();
                }

                if (itemCiteContent != null) {
                    itemCiteContentTargetContent = itemCiteContent.getTargetContent();
                    itemCiteContentFirstImg = itemCiteContent.getFirstImg();
                }

                // These defaults apply when the member is null: type 0 hides the badge and gender
                // 0 picks the male icon.
                int itemMemberAuthenticationType = 0;
                int itemMemberGender = 0;
                if (itemMember != null) {
                    itemMemberAvatar = itemMember.getAvatar();
                    itemMemberAuthenticationType = itemMember.getAuthenticationType();
                    itemMemberNickname = itemMember.getNickname();
                    itemMemberGender = itemMember.getGender();
                }

                boolean itemCommentDetailHasLike = false;
                if (itemCommentDetail != null) {
                    itemCommentDetailContent = itemCommentDetail.getContent();
                    itemCommentDetailHasLike = itemCommentDetail.getHasLike();
                }
                // Records which side of each condition was taken. Some of these bits are tested
                // below to decide whether isEmpty needs to be called.
                dirtyFlags |= itemCommentDetailHasLike ? 0x400L : 0x200L;

                boolean isItemCommentDetailNull = itemCommentDetail == null;
                isItemCommentDetailNotNull = itemCommentDetail != null;
                dirtyFlags |= isItemCommentDetailNull ? 0x10000000L : 0x8000000L;
                dirtyFlags |= isItemCommentDetailNotNull ? 0x10000L : 0x8000L;

                isItemCiteContentTargetContentNull = itemCiteContentTargetContent == null;
                boolean isItemCiteContentFirstImgNull = itemCiteContentFirstImg == null;
                isItemCiteContentFirstImgNotNull = itemCiteContentFirstImg != null;
                // Only authentication type 1 shows the badge; any other value, including the
                // default 0, hides it.
                boolean isItemMemberAuthenticated = itemMemberAuthenticationType == 1;
                isItemMemberNicknameNull = itemMemberNickname == null;
                // Gender 0 selects ic_male; any other value selects ic_female.
                boolean isItemMemberMale = itemMemberGender == 0;
                isItemCommentDetailContentNull = itemCommentDetailContent == null;

                likeIcon = AppCompatResources.getDrawable(this.likeButton.getContext(),
                        itemCommentDetailHasLike ? R.drawable.ic_zan_filled : R.drawable.ic_zan);
                // The whole comment group hides only when the comment detail is missing. Empty
                // content hides just the comment text, further down.
                commentGroupVisibility = isItemCommentDetailNull ? View.GONE : View.VISIBLE;

                dirtyFlags |= isItemCiteContentTargetContentNull ? 0x40000000L : 0x20000000L;
                dirtyFlags |= isItemCiteContentFirstImgNull ? 0x100L : 0x80L;
                dirtyFlags |= isItemCiteContentFirstImgNotNull ? 0x4000000L : 0x2000000L;
                dirtyFlags |= isItemMemberAuthenticated ? 0x1000000L : 0x800000L;
                dirtyFlags |= isItemMemberNicknameNull ? 0x1000L : 0x800L;
                dirtyFlags |= isItemMemberMale ? 0x100000L : 0x80000L;
                dirtyFlags |= isItemCommentDetailContentNull ? 0x100000000L : 0x80000000L;

                // Depends only on null, so an empty first image still leaves the image visible.
                citeImageVisibility = isItemCiteContentFirstImgNull ? View.GONE : View.VISIBLE;
                authenticationVisibility = isItemMemberAuthenticated ? View.VISIBLE : View.GONE;
                itemMemberGenderIcon = AppCompatResources.getDrawable(this.gender.getContext(),
                        isItemMemberMale ? R.drawable.ic_male : R.drawable.ic_female);
        }

        boolean isItemCiteContentTargetContentEmpty = false;
        // isEmpty runs only on the non-null branch; a null target content is treated as empty
        // further down.
        if ((dirtyFlags & 0x20000000L) != 0 && itemCiteContentTargetContent != null) {
            isItemCiteContentTargetContentEmpty = itemCiteContentTargetContent.isEmpty();
        }

        String commentContentText = null;
        String citeImageUrl = null;
        if ((dirtyFlags & 0x42L) != 0) {
            // Without a comment detail the text is an empty string. With a detail whose content is
            // null, the text stays null.
            commentContentText = isItemCommentDetailNotNull ? itemCommentDetailContent : "";
            // Falls back to an empty string when there is no first image, so the loader is never
            // given null.
            citeImageUrl = isItemCiteContentFirstImgNotNull ? itemCiteContentFirstImg : "";
        }

        boolean isItemCommentDetailContentEmpty = false;
        if ((dirtyFlags & 0x80000000L) != 0 && itemCommentDetailContent != null) {
            isItemCommentDetailContentEmpty = itemCommentDetailContent.isEmpty();
        }
        boolean isItemMemberNicknameEmpty = false;
        if ((dirtyFlags & 0x800L) != 0 && itemMemberNickname != null) {
            isItemMemberNicknameEmpty = itemMemberNickname.isEmpty();
        }

        int citeContentVisibility = 0;
        int commentContentVisibility = 0;
        if ((dirtyFlags & 0x42L) != 0) {
            // Null counts as empty, so a nickname that is null or empty shows the default name,
            // while abc is shown as it is.
            if (isItemMemberNicknameNull) {
                isItemMemberNicknameEmpty = true;
            }
            if (isItemCiteContentTargetContentNull) {
                isItemCiteContentTargetContentEmpty = true;
            }
            // For example, a comment detail with empty content keeps the group visible but hides
            // the comment text, while content abc shows it.
            boolean hideCommentContent = isItemCommentDetailContentNull || isItemCommentDetailContentEmpty;
            dirtyFlags |= isItemMemberNicknameEmpty ? 0x40000L : 0x20000L;
            dirtyFlags |= isItemCiteContentTargetContentEmpty ? 0x400000L : 0x200000L;
            dirtyFlags |= hideCommentContent ? 0x4000L : 0x2000L;
            citeContentVisibility = isItemCiteContentTargetContentEmpty ? View.GONE : View.VISIBLE;
            commentContentVisibility = hideCommentContent ? View.GONE : View.VISIBLE;
        }

        String nicknameText = null;
        if ((dirtyFlags & 0x42L) != 0) {
            // Falls back to the default_username string resource when the nickname is null or
            // empty.
            nicknameText = isItemMemberNicknameEmpty
                    ? this.nickname.getResources().getString(R.string.default_username)
                    : itemMemberNickname;
        }

        if ((dirtyFlags & 0x42L) != 0) {
            // All data-driven views are written in one block, so they always show the same item.
            TextViewBindingAdapter.setText(this.commentContent, commentContentText);
            this.commentContent.setVisibility(commentContentVisibility);
            this.citeImage.setVisibility(citeImageVisibility);
            // The same default picture is passed for both drawable arguments of the loader.
            ImageLoader.loadImage(this.citeImage, citeImageUrl,
                    AppCompatResources.getDrawable(this.citeImage.getContext(), R.drawable.default_picture),
                    AppCompatResources.getDrawable(this.citeImage.getContext(), R.drawable.default_picture));
            TextViewBindingAdapter.setText(this.createTime, itemCreateTimeStr);
            TextViewBindingAdapter.setText(this.citeContent, itemCiteContentTargetContent);
            this.citeContent.setVisibility(citeContentVisibility);
            this.commentGroup.setVisibility(commentGroupVisibility);
            // The default avatar likewise fills both drawable arguments.
            ImageLoader.loadImage(this.avatar, itemMemberAvatar,
                    AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar));
            ImageViewBindingAdapter.setImageDrawable(this.gender, itemMemberGenderIcon);
            TextViewBindingAdapter.setText(this.nickname, nicknameText);
            this.authBadge.setVisibility(authenticationVisibility);
            // The like state picks ic_zan_filled or ic_zan as the start drawable.
            TextViewBindingAdapter.setDrawableStart(this.likeButton, likeIcon);
        }
        // Listener bits are tested separately, so changing one listener does not redo the data
        // bindings above.
        if ((dirtyFlags & 0x50L) != 0) {
            this.citeImage.setOnClickListener(likeClicked);
            this.citeContent.setOnClickListener(likeClicked);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.followLayout.setOnClickListener(followClicked);
            this.followButton.setOnClickListener(followClicked);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.tipButton.setOnClickListener(tipClicked);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.avatar.setOnClickListener(toComment);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.likeButton.setOnClickListener(profileClicked);
        }
    }

    // Bits of pending changes; all set until the first invalidateAll
    public long dirtyFlags = 0xffffffffffffffffL;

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
