/*
 * Binds the moment-detail screen. mapBindings fills eleven view slots, three of which hold
 * included layouts. A MomentInfo then goes to the moment item and the common list, and a
 * MemberInfo goes to the moment item. Each typed setter stores its value, raises its own bit in
 * mDirtyFlags and requests a rebind. executeBindings takes a snapshot of those bits and clears
 * them under the lock, forwards only the values whose bit (or the full-invalidation bit 0x20) is
 * set, and then flushes the three child bindings. invalidateAll resets the flags to 0x20 and
 * invalidates every child, so the pass after construction pushes both values even while they are
 * still null.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.moment.MomentInfo;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import member.MemberInfo;

public class CommentFragmentBinding extends FragmentMomentDetailBinding {

    /**
     * Maps each parent slot to the layouts included under it: slot 0 holds the include bound into
     * slot 5, slot 1 the one in slot 3, and slot 2 the one in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"comment_bottom_bar"}, new int[]{5},
                new int[]{R.layout.comment_bottom_bar});
        sIncludes.setIncludes(1, new String[]{"moment_item"}, new int[]{3}, new int[]{R.layout.moment_item});
        sIncludes.setIncludes(2, new String[]{"common_list"}, new int[]{4}, new int[]{R.layout.common_list});
        // Views found by id rather than by binding tag; each gets its own slot, 6 to 10, in the
        // array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.divider_line, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.comment_header, 10);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this value with
     * 0x20.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public CommentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-element array, one entry per slot listed in the static tables,
        // and the next constructor unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public CommentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is cast as DorbelioSectionBinding even though it is listed under the
        // comment_bottom_bar layout.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[9], (DorbelioSectionBinding) bindings[5], (AppCompatTextView) bindings[10], (CommonListBinding) bindings[4],
                (RefreshableCoordinatorLayout) bindings[8], (XNestedScrollView) bindings[2], (View) bindings[7], (MomentItemBinding) bindings[3], (MaterialToolbar) bindings[6]
        );
        setContainedBinding(momentItem);
        setContainedBinding(dorbelioSection);
        // Clears the tags the layout used to mark these views for binding.
        headerText.setTag(null);
        headerLayout = (ConstraintLayout) bindings[0];
        headerLayout.setTag(null);
        footerLayout = (ConstraintLayout) bindings[1];
        footerLayout.setTag(null);
        setContainedBinding(commonList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMomentData(MemberInfo memberInfo) {
        this.mDorbelioData = memberInfo;
        // The lock pairs with the snapshot in executeBindings, so a bit set while a pass is
        // running is kept for the next pass rather than lost.
        synchronized (this) {
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MomentInfo viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberInfo memberInfo = this.mDorbelioData;
        MomentInfo viewModel = this.mViewModel;
        // noMemberInfo is nonzero when setMomentData (0x08) or invalidateAll (0x20) ran since the
        // last pass. For example, flags of 0x10 give 0 here and 0x10 for noViewModel, so only the
        // moment is sent again.
        long noMemberInfo = dirtyFlags & 0x28L;
        long noViewModel = dirtyFlags & 0x30L;
        if (noViewModel != 0) {
            momentItem.setMoment(viewModel);
            commonList.setMoment(viewModel);
        }
        if (noMemberInfo != 0) {
            momentItem.setMember(memberInfo);
        }
        // The children are flushed on every pass, whatever this binding's flags are, so their own
        // pending changes are applied within this same call.
        executeBindingsOn(commonList);
        executeBindingsOn(dorbelioSection);
        executeBindingsOn(momentItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three children still has unapplied
        // changes; the children are checked in the order they are flushed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if ((commonList.hasPendingBindings())) {
            return true;
        }
        if ((dorbelioSection.hasPendingBindings())) {
            return true;
        }
        if ((momentItem.hasPendingBindings())) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier setter bits are dropped. This is harmless
            // because 0x20 lies in both masks used by executeBindings.
            mDirtyFlags = 0x20L;
        }
        commonList.invalidateAll();
        dorbelioSection.invalidateAll();
        momentItem.invalidateAll();
        requestRebind();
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
