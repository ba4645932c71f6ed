/*
 * Keeps the add-photo tile's click handling in step with its clickListener variable through the
 * data binding cycle. setClickListener stores the listener, ORs in bit 0x1 and requests a rebind.
 * executeBindings later takes the flags under the object lock and zeroes them. When the listener
 * bit or the rebind-all bit was set, it puts the listener on the root container, while the icon
 * and text views are only located here and handed to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

/**
 * photo_add (the "add photo" tile of the post comment / post moment screens, included there as
 * ItemActionBaseBinding): the whole tile takes clickListener.
 */
public class PhotoAddBindingImpl extends ItemActionBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Icon and text are found by id into slots 1 and 2; slot 0, the root container, comes from its
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_icon, 1);
        sViewsWithIds.put(R.id.action_text, 2);
    }

    public final View container;

    // dirty flags: 0x1 clickListener, 0x2 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PhotoAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PhotoAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1]);
        this.container = (View) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 is listener or rebind all, so the first pass always applies the listener, even
        // a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setOnClickListener(mClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
