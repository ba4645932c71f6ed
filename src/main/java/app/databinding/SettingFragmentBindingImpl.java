/*
 * Implements the settings binding by mapping twelve views out of the inflated layout and putting
 * one click listener on all five setting rows. The constructor hands the mapped views to the
 * superclass, clears the tags of the root and rows, and calls invalidateAll. setClickListener
 * marks bit 0x1, and executeBindings applies the listener when that bit or the invalidate-all bit
 * 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class SettingFragmentBindingImpl extends SettingFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.divider_line, 7);
        sViewsWithIds.put(R.id.setting_container, 8);
        sViewsWithIds.put(R.id.setting_group1, 9);
        sViewsWithIds.put(R.id.divider_space, 10);
        sViewsWithIds.put(R.id.divider_space2, 11);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public SettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, one slot per index: 0 for the root, 1 to 5 for the rows, and 6 to
        // 11 for the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The rows are not in index order: settingItem1 is bindings[4], item2 is [5], item3 is
        // [3], item4 is [2] and item5 is [1]; the id-mapped views match the static table, such as
        // toolbar at 6 and divider_line at 7.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            );
        // setTag(null) is applied only to the views taken from indexes 0 to 5; the id-mapped views
        // keep their tags.
        this.settingItem1.setTag(null);
        this.settingItem2.setTag(null);
        this.settingItem3.setTag(null);
        this.settingItem4.setTag(null);
        this.settingItem5.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit; it replaces the all-ones initial value so the
            // next pass applies the listener to every row.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock as the setters means a listener set mid-pass
            // keeps its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // Mask 0x3 matches a listener change or a full invalidate; every row gets the same
        // listener, and null removes it from all five.
        if ((dirtyFlags & 0x3L) != 0) {
            this.settingItem1.setOnClickListener(clickListener);
            this.settingItem2.setOnClickListener(clickListener);
            this.settingItem3.setOnClickListener(clickListener);
            this.settingItem4.setOnClickListener(clickListener);
            this.settingItem5.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1 clickListener, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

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
