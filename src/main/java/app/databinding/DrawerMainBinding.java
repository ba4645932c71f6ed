/*
 * Wires one click listener onto the four text views of the drawer content. mapBindings fills nine
 * slots: five tagged views plus four found by id. There are no included layouts and no bound data
 * besides onDrawerClickListener, which is read from the inherited field. executeBindings applies
 * it when bit 0x01 or the invalidation bit 0x02 is set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.layout.XDrawerLayout;

public class DrawerMainBinding extends DrawerContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found only by id take slots 5 to 8; tagged views take slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_view, 5);
        sViewsWithIds.put(R.id.setting_container, 6);
        sViewsWithIds.put(R.id.app_icon, 7);
        sViewsWithIds.put(R.id.divider_space, 8);
    }

    public long mDirtyFlags = -1L;

    public DrawerMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DrawerMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to XDrawerLayout; the four text views come from slots 1 to 4, and the
        // id-only views fill the remaining arguments.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[7], (View) bindings[8], (XDrawerLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[6]
        );
        drawerLayout.setTag(null);
        actionText.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onDrawerClickListener = this.onDrawerClickListener;
        // noDrawer is nonzero when bit 0x01 or 0x02 is set. The constructor's invalidateAll sets
        // 0x02, so the first pass attaches the listener even if it is still null.
        long noDrawer = dirtyFlags & 0x03L;
        if (noDrawer != 0) {
            actionText.setOnClickListener(onDrawerClickListener);
            subtitleText.setOnClickListener(onDrawerClickListener);
            titleText.setOnClickListener(onDrawerClickListener);
            countText.setOnClickListener(onDrawerClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no contained bindings, so only this binding's own flags count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x02 falls inside the 0x03 mask, so the next pass applies the listener again.
            mDirtyFlags = 0x02L;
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
