/*
 * Binds one saved-account row: the avatar and nickname from a MemberInfo, and the click and
 * long-click listeners set on the row's root. Each setter records its own dirty bit.
 * executeBindings reapplies only the parts whose bit, or the rebind-all bit 0x8, is set, so
 * replacing a listener never reloads the avatar.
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
 * login_item (a saved account in the phone login screen's history row): avatar and nickname of
 * the member; the whole row takes the click and long-click listeners.
 */
public class LoginItemBindingImpl extends LoginItemBinding {

    /**
     * The row has no included layouts; its views are found by id through sViewsWithIds, in a
     * 6-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.avatar_layout, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.name_text, 5);
    }

    // dirty flags: 0x1 member, 0x2 onClick, 0x4 onLongClick, 0x8 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoginItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LoginItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the slots in a different order from the ids: slot 3 is the avatar
        // image, 2 the avatar layout, 5 the name text, 1 the container and 4 the icon view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RoundedRectangleImageView) bindings[3],
                (FrameLayout) bindings[2], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any partial bits with 0x8, which every mask in executeBindings includes,
            // so the next pass reapplies the member and both listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; values come only through setMember, setOnClick and
        // setOnLongClick.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMember(MemberInfo item) {
        // Stored as mItem, the field executeBindings reads.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setOnLongClick(View.OnLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during the bind leaves its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        MemberInfo item = mItem;
        String avatar = null;
        String nickname = null;
        // With a null member, the avatar address and nickname stay null, so the name text is
        // cleared and the loader gets a null address.
        if ((dirtyFlags & 0x9L) != 0 && item != null) {
            avatar = item.getAvatar();
            nickname = item.getNickname();
        }
        // Mask 0x9 means member or rebind-all. For example, after only setOnClick the bits are
        // 0x2, so this block is skipped and only the click listener is reapplied.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageLoader.loadImage(this.avatarImage, avatar,
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.default_avatar));
            TextViewBindingAdapter.setText(this.nameText, nickname);
        }
        // Mask 0xA means onClick or rebind-all; a null listener clears the root's click listener.
        if ((dirtyFlags & 0xAL) != 0) {
            this.rootLayout.setOnClickListener(mClickListener);
        }
        // Mask 0xC means onLongClick or rebind-all.
        if ((dirtyFlags & 0xCL) != 0) {
            this.rootLayout.setOnLongClickListener(mLongClickListener);
        }
    }
}
