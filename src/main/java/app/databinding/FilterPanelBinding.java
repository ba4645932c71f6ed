/*
 * Data binding for a filter panel: a group of five spinners above an included common list layout.
 * It binds no expressions of its own, and its work is keeping the included list binding in step.
 * invalidateAll and hasPendingBindings forward to the included binding, and executeBindings clears
 * its own flags and then runs the included binding's pending bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class FilterPanelBinding extends FragmentDramaListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight binding slots. The root in slot 0 declares one include, common_list,
        // stored in slot 1 and inflated from that layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"common_list"}
            , new int[] {1}
            , new int[] {com.soltetia.jss.R.layout.common_list});
        // Group and spinner ids take slots 2 to 7, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_group, 2);
        sViewsWithIds.put(R.id.distance_spinner, 3);
        sViewsWithIds.put(R.id.member_spinner, 4);
        sViewsWithIds.put(R.id.type_spinner, 5);
        sViewsWithIds.put(R.id.tags_spinner, 6);
        sViewsWithIds.put(R.id.sort_spinner, 7);
    }

    public FilterPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example slot 3, the
        // distance spinner, comes before slot 2, the group.
        super(bindingComponent, root, 1
            , (CommonListBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.soltetia.jss.base.widget.spinner.NiceSpinner) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.soltetia.jss.base.widget.spinner.NiceSpinner) bindings[4]
            , (com.soltetia.jss.base.widget.spinner.NiceSpinner) bindings[7]
            , (com.soltetia.jss.base.widget.spinner.NiceSpinner) bindings[6]
            , (com.soltetia.jss.base.widget.spinner.NiceSpinner) bindings[5]
            );
        // Registers the included binding as contained in this one, so it rebinds as part of this
        // binding.
        setContainedBinding(this.commonList);
        this.filterContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Also marks the whole included list for rebinding, not just this layout.
        commonList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (commonList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        ViewDataBinding.executeBindingsOn(commonList);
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
