/*
 * Data binding for a card layout whose root ConstraintLayout and three text views are found by id
 * and handed to MapInfoCardBinding. It has no variables or observed fields, so the dirty flag only
 * records that a rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

/**
 * AddressItemBinding
 */
public class AddressItemBinding extends MapInfoCardBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray                  sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so mapBindings needs
        // four entries.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.distance, 2);
        sViewsWithIds.put(R.id.address, 3);
    }

    public long mDirtyFlags = -1L;

    public AddressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AddressItemBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings)
    {
        // Slots are passed in reverse order: 3 (address), 2 (distance) and 1 (name), then the root
        // at 0. The 0 argument means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.rootView.setTag(null);

        setRootTag(root);
        // Runs last, so the flag becomes 1 only after all views are assigned. hasPendingBindings
        // stays true until executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }
}
