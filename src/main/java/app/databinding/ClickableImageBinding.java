/*
 * Data-binding implementation for a single rounded image whose click listener comes from the
 * inherited clickListener field. Marking a dirty bit and requesting a rebind defers the real
 * listener assignment to executeBindings. executeBindings takes and clears the flags under the
 * object lock and applies the listener only when its mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import androidx.databinding.DataBindingComponent;

public class ClickableImageBinding extends AvatarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ClickableImageBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has no included layouts and no id-only views, so mapBindings fills a single
        // slot; index 0 holds the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ClickableImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedRectangleImageView) bindings[0]
            );
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks everything stale, and executeBindings applies the listener because 0x4
            // falls inside its 0x5 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a bit set after this point
            // is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = clickListener;

        if ((dirtyFlags & 0x5L) != 0) {
            this.avatar.setOnClickListener(ClickListener);
        }
    }

    // dirty flags: 0x1 click listener, 0x4 rebind all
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
