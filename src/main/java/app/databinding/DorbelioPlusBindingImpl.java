/*
 * Binds a menu dialog layout: one listener goes to three menu rows and a second one to the root
 * layout. Each setter records a dirty bit, 1 for cancel and 2 for menu, then requests a rebind.
 * invalidateAll uses bit 4, which is part of both masks, so a full refresh applies both listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class DorbelioPlusBindingImpl extends DialogNewPostMenuBinding {
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Root of the dialog (slot 0); clicks on it go to the cancel listener.
     */
    public final LinearLayoutCompat plusLayout;
    public long dirtyFlags = -1L;

    public DorbelioPlusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots; slots 4 and 5 are found through the id map, the others by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DorbelioPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayoutCompat) bindings[1],
                (LinearLayoutCompat) bindings[2],
                (LinearLayoutCompat) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5]);
        this.topMenu.setTag(null);
        this.middleMenu.setTag(null);
        this.bottomMenu.setTag(null);
        // The root has no field in the base class, so it is kept here.
        this.plusLayout = (LinearLayoutCompat) bindings[0];
        this.plusLayout.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass installs both listeners, even null ones.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a setter racing this pass keeps its bit for the
            // next one.
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnClickListener cancelClickListener = this.mCancelClickListener;
        OnClickListener menuItemClickListener = this.mMenuItemClickListener;
        // 5 is 4 | 1 and 6 is 4 | 2. After only setMenuItemClickListener, localFlags is 2, so only
        // the three rows are updated.
        long cancelFlags = localFlags & 5L;
        long menuFlags = localFlags & 6L;
        if (menuFlags != 0) {
            // One listener serves all three rows; onClick receives the clicked view, which tells
            // them apart.
            this.topMenu.setOnClickListener(menuItemClickListener);
            this.middleMenu.setOnClickListener(menuItemClickListener);
            this.bottomMenu.setOnClickListener(menuItemClickListener);
        }
        if (cancelFlags != 0) {
            // Rows that have their own listener consume their clicks, so this listener gets clicks
            // on the root outside them.
            this.plusLayout.setOnClickListener(cancelClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because bit 4 alone selects both blocks.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setCancelClickListener(OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property callbacks; requestRebind then schedules executeBindings, so setting
        // both listeners in a row costs one pass.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setMenuItemClickListener(OnClickListener menuItemClickListener) {
        this.mMenuItemClickListener = menuItemClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plus_bg, 4);
        sViewsWithIds.put(R.id.plus_sign, 5);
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
