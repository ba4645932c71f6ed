/*
 * Binds a report-reason dialog: a LinearLayoutCompat root holding a divider, a header text and a
 * chip group, which mapBindings places into a four-slot array using the id table. No variables or
 * observable fields are bound, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.soltetia.jss.R;
import com.google.android.material.chip.ChipGroup;

public class ReasonBinding  extends DialogReportBinding{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 1);
        sViewsWithIds.put(R.id.reason_header, 2);
        sViewsWithIds.put(R.id.reason_chip_group, 3);
    }

    @NonNull
    public final LinearLayoutCompat container;

    public ReasonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass as divider (1), chip group (3), header (2). That follows the
        // super constructor's parameter order, so reordering them would hand views to the wrong
        // parameters.
        super(bindingComponent, root, 0, (View) bindings[1]
                , (ChipGroup) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.container = (LinearLayoutCompat) bindings[0];
        // Removes the binding tag from the root container once mapping is done; setRootTag then
        // tags the root with this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class sets, and any nonzero value makes hasPendingBindings
            // return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply to the views, so a rebind amounts to clearing the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
