/*
 * Concrete binding for common_list_state. mapBindings first collects the tree into an array
 * indexed by the static id table. The constructor then passes the two text views up to
 * CommonListStateBinding and keeps the root ConstraintLayout as container. No variables or
 * observable fields are bound, so a rebind only clears mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

public class CommonListStateBindingImpl extends CommonListStateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings places each listed view at the index given here, and slot 0 is the root.
        // With this table refresh_button lands in slot 1 and msg_title in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_button, 1);
        sViewsWithIds.put(R.id.msg_title, 2);
    }
    // Non-zero while a rebind is pending.
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;

    public CommonListStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root in slot 0 plus the two ids from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CommonListStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes msgTitle before refreshButton, so slot 2, msg_title, comes first
        // and slot 1, refresh_button, second.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.container = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With nothing to copy into views, a pass only marks the binding clean, after
                // which hasPendingBindings returns false.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1 and the 1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is written under the same lock that executeBindings and hasPendingBindings
            // take, and the rebind is requested after the lock is released.
            mDirtyFlags = 1;
        }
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
