/*
 * Binds a layout made of an icon, a text view and a container, and its only binding is a click
 * listener on the container. The typed setter stores the listener, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, then sets the listener on the container when either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class AddActionBinding extends ActionItemBinding {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so these two entries fill
     * slots 1 and 2 and the array needs three slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_icon, 1);
        sViewsWithIds.put(R.id.add_action, 2);
    }

    public AddActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AddActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 2, the text view, is
        // passed before slot 0, the root layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.addContainer.setTag(null);
        setRootTag(root);
        // Runs after the views are stored so the first pass applies the listener, even while it is
        // still null.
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
                // Assigns rather than ORs, so any earlier bits are dropped; 0x2 alone already
                // makes executeBindings reapply everything.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setAddClick(android.view.View.OnClickListener AddClick) {
        this.mAddClick = AddClick;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a setter called during this pass marks its change
            // for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener addClick = this.mAddClick;
        // 0x3 covers bit 0x1 from setAddClick and bit 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addContainer.setOnClickListener(addClick);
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
