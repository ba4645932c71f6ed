/*
 * Binds a role list item: a rounded avatar and a name text filled from a DramaRole, plus a click
 * listener on the root layout. setRole and setClickListener each set one dirty bit and request a
 * rebind. executeBindings snapshots and clears the flags under the lock, reads the role's name and
 * image, loads the image through ImageLoader and sets the text. invalidateAll sets bit 0x8, which
 * every mask in executeBindings includes, so construction refreshes all views once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

public class ImageTextItemBindingImpl extends DramaRoleListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat root;

    public ImageTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root LinearLayoutCompat, 1 the avatar and 2 the
        // name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ImageTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.soltetia.jss.base.widget.RoundedRectangleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.nameText.setTag(null);
        // Inside this constructor the parameter root shadows the field, so setRootTag receives the
        // View argument, while this.root above refers to the field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Bit 0x8 alone is enough for every view group, because each mask below includes it.
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
    }
    @Override
    public void setRole(@Nullable app.drama.DramaRole Role) {
        this.mRole = Role;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        app.drama.DramaRole roleInfo = this.mRole;
        java.lang.String roleImage = null;
        java.lang.String roleName = null;

        // Mask 0xc is role or invalidate-all; with a null role both strings stay null, and the
        // avatar and name are still rebound with those nulls.
        if ((dirtyFlags & 0xcL) != 0) {
                if (roleInfo != null) {
                    roleName = roleInfo.getName();
                    roleImage = roleInfo.getImage();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes the same default_picture drawable for both drawable arguments, each loaded
            // with the avatar's own context.
            ImageLoader.loadImage(this.avatar, roleImage, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_picture), AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_picture));
            TextViewBindingAdapter.setText(this.nameText, roleName);
        }
        // Mask 0x9 means only a listener change or a full invalidate reattaches the listener, so
        // setRole alone leaves it untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1 clickListener, 0x4 role, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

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
