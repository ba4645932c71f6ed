/*
 * Implements the photo tile binding over three tagged views: the container, the photo and the
 * icon, in slots 0 to 2. The two listener setters mark dirty bits and request a rebind.
 * executeBindings clears the bits under the lock, then sets the item listener on the photo view
 * and the image listener on the icon view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhotoItemBindingImpl extends PhotoItemBinding  {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Bits are 0x1 for the item listener, 0x2 for the image listener and 0x8 for a full rebind.
     * The initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public PhotoItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings( _bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PhotoItemBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the icon and slot 1 the photo, following the superclass parameter order; the
        // container sits in slot 0.
        super(_bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.soltetia.jss.base.widget.RoundedRectangleImageView) bindings[1]
            );
        this.iconView.setTag(null);
        this.photoView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // invalidateAll
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override // hasPendingBindings
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no included layouts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override // setter
    public void setImageClickListener(@Nullable android.view.View.OnClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override // setter
    public void setUrl(@Nullable java.lang.String url) {
        this.mUrl = url;
    }

    @Override // setter
    public void setItemClickListener(@Nullable android.view.View.OnClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // executeBindings
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener itemClickListener = mItemClickListener;
        android.view.View.OnClickListener imageClickListener = mImageClickListener;

            // Mask 0x9 means the item listener changed or a full rebind is pending. After only
            // setImageClickListener the flags are 0x2: 0x2 & 0x9 is 0, so the photo keeps its
            // listener, while 0x2 & 0xa is nonzero, so the icon is rewired.
            if ((dirtyFlags & 0x9L) != 0) {

                this.photoView.setOnClickListener(itemClickListener);
            }
            if ((dirtyFlags & 0xaL) != 0) {

                this.iconView.setOnClickListener(imageClickListener);
            }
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
