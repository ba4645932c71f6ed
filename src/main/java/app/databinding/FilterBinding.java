/*
 * Binds a filter screen whose root holds an included common_list layout and a filter group with
 * distance and sort spinners. The static tables tell mapBindings where each view lands in a
 * five-slot bindings array, and the constructor passes those slots to the superclass. No variables
 * are bound, so a rebind only clears the dirty flags and runs the included list binding's pending
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.spinner.NiceSpinner;

public class FilterBinding extends FragmentDorbelioListBinding{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Five slots: the root at 0, the common_list include at 1, and the three id-mapped views
        // at 2 to 4. The include is declared on slot 0 because it sits inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"common_list"}, new int[]{1}, new int[]{R.layout.common_list});
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_group, 2);
        sViewsWithIds.put(R.id.distance_spinner, 3);
        sViewsWithIds.put(R.id.sort_spinner, 4);
    }

    public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1. The slots go to the super constructor in that constructor's
        // parameter order, not in index order.
        super(bindingComponent, root, 1, (CommonListBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (NiceSpinner) bindings[3]
                , (LinearLayoutCompat) bindings[2]
                , (NiceSpinner) bindings[4]
        );
        // Makes this binding the containing binding of commonList, so the include's rebind
        // requests are routed through this one.
        this.setContainedBinding(commonList);
        this.listContainer.setTag(null);
        setRootTag(root);
        // Sets the first dirty state and schedules the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with a single bit. hasPendingBindings reports
            // that bit as pending until executeBindings zeroes it.
            mDirtyFlags = 0x2L;
        }
        commonList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included list also counts, so anything waiting on this binding also
        // waits on the include.
        if (commonList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonList);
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
