/*
 * Binds one member row: the user supplies the avatar, the nickname and the verified badge, and two
 * listeners go on the item container and the follow button. Every setter except setBadgeCount
 * stores its value, sets its own bit and requests a rebind. executeBindings takes and clears the
 * flags and runs only the blocks whose mask matches. Bit 0x10 from invalidateAll matches all three
 * blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import binding.ImageLoader;
import member.MemberInfo;

/**
 * follow_item (a member in a follow/fans list): avatar, nickname and the verified badge of user;
 * the row takes itemClick, the follow button followClick. FollowViewHolder styles the button and
 * the tip from badgeCount itself.
 */
public class FollowItemBindingImpl extends FollowItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All eight non-root views are found by id at slots 1 to 8, with the root at slot 0, so
     * mapBindings is sized 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.follow_button, 1);
        sViewsWithIds.put(R.id.follow_tip, 2);
        sViewsWithIds.put(R.id.item_container, 3);
        sViewsWithIds.put(R.id.avatar_image, 4);
        sViewsWithIds.put(R.id.avatar_layout, 5);
        sViewsWithIds.put(R.id.verified_icon, 6);
        sViewsWithIds.put(R.id.name_text, 7);
        sViewsWithIds.put(R.id.arrow_icon, 8);
    }

    public final ConstraintLayout rootLayout;

    // dirty flags: 0x1 itemClick, 0x2 followClick, 0x4 user, 0x8 badgeCount, 0x10 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FollowItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FollowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed to the base class as a ConstraintLayout and is also kept below as
        // rootLayout, so the root can be reached through either class.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (ConstraintLayout) bindings[3], (RoundedRectangleImageView) bindings[4], (FrameLayout) bindings[5],
                (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItemClick(View.OnClickListener onItemClick) {
        this.mItemClick = onItemClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setFollowClick(View.OnClickListener onFollowClick) {
        this.mFollowClick = onFollowClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setUser(MemberInfo user) {
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    /**
     * The value is only stored: no bit is set, no rebind is requested, and executeBindings never
     * reads it.
     */
    @Override
    public void setBadgeCount(Integer badgeCount) {
        this.mBadgeCount = badgeCount;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x14 is the user bit or the rebind-all bit.
        if ((dirtyFlags & 0x14L) != 0) {
            MemberInfo user = mUser;
            String avatarUrl = user != null ? user.getAvatar() : null;
            String nickname = user != null ? user.getNickname() : null;
            // Only authenticationType 1 shows the badge; 0, 2 or any other value hides it.
            boolean verified = user != null && user.getAuthenticationType() == 1;
            // Example: a nickname of null or "" shows the default_username string, and "abc" is
            // shown as it is. A null user also gives a null avatar url, so the default avatar
            // appears and the badge is GONE.
            if (nickname == null || nickname.isEmpty()) {
                nickname = this.nameText.getResources().getString(R.string.default_username);
            }
            ImageLoader.loadImage(this.avatarImage, avatarUrl,
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.default_avatar));
            TextViewBindingAdapter.setText(this.nameText, nickname);
            this.verifiedIcon.setVisibility(verified ? View.VISIBLE : View.GONE);
        }
        // Mask 0x11 is itemClick or rebind all, and 0x12 below is followClick or rebind all, so
        // changing one listener leaves the other view untouched.
        if ((dirtyFlags & 0x11L) != 0) {
            this.itemContainer.setOnClickListener(mItemClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.followButton.setOnClickListener(mFollowClick);
        }
    }

    /**
     * This returns false for every id; the typed setters are the only way in.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
