/*
 * Binds a settings screen. The static table maps the IDs of views without binding tags to slots 13
 * through 23. The constructor passes sixteen slots to the superclass and keeps the text views in
 * slots 0 and 2 to 8 as its own fields. One click listener is shared by four rows, and a full
 * rebind also writes fixed build and version text into the info views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltetia.jss.R;

public class SettingsBinding extends FragmentAboutBinding {
    public static final IncludedLayouts sIncludes = null;

    /**
     * There are 24 slots. Slots 0 to 12 are tagged views read directly in the constructor, and
     * slots 13 to 23 are found by ID through this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.setting_container, 14);
        sViewsWithIds.put(R.id.logo, 15);
        sViewsWithIds.put(R.id.app_name, 16);
        sViewsWithIds.put(R.id.info_group, 17);
        sViewsWithIds.put(R.id.setting_group2, 18);
        sViewsWithIds.put(R.id.setting_group1, 19);
        sViewsWithIds.put(R.id.item_has_new_version, 20);
        sViewsWithIds.put(R.id.debug_group, 21);
        sViewsWithIds.put(R.id.item_host_value, 22);
        sViewsWithIds.put(R.id.item_host_arrow, 23);
    }

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView flavorText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subVersionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView debugLevelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView buildText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView builderText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gitBranchText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lastCommitText;

    /**
     * Bits are 0x2 for the click listener and 0x4 for a full rebind. The field holds -1 until the
     * constructor's invalidateAll sets 0x4.
     */
    public long dirtyFlags = -1L;

    public SettingsBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public SettingsBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order rather than slot order, so each cast
        // must match the parameter at its position.
        super(_bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (com.soltetia.jss.base.widget.RoundedRectangleImageView) bindings[15]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[13]
        );
        this.nameText.setTag(null);
        this.row3.setTag(null);
        this.row4.setTag(null);
        this.row5.setTag(null);
        this.row6.setTag(null);
        this.rootGroup = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootGroup.setTag(null);
        this.flavorText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.flavorText.setTag(null);
        this.subVersionText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.subVersionText.setTag(null);
        this.debugLevelText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.debugLevelText.setTag(null);
        this.buildText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.buildText.setTag(null);
        this.builderText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.builderText.setTag(null);
        this.gitBranchText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.gitBranchText.setTag(null);
        this.lastCommitText = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.lastCommitText.setTag(null);
        // Tags the root with this binding once the child tags are cleared. invalidateAll then sets
        // the full bit, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override // invalidateAll
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full bit outright and drops any pending listener bit, since a full
            // rebind rewires the rows anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override // hasPendingBindings
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override // setter
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Marks only 0x2; the four rows pick up the new listener on the next executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override // executeBindings
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickListenerGetOn7C = this.mClickListener;

        // Mask 0x6 means the listener changed or a full rebind is pending. A null listener clears
        // the handlers on all four rows.
        if ((dirtyFlags & 0x6L) != 0) {

            this.row3.setOnClickListener(clickListenerGetOn7C);
            this.row4.setOnClickListener(clickListenerGetOn7C);
            this.row5.setOnClickListener(clickListenerGetOn7C);
            this.row6.setOnClickListener(clickListenerGetOn7C);
        }
        // Only a full rebind writes these texts, because they are constants. A call to
        // setClickListener alone leaves them untouched.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, "Version 1.1.1");
            TextViewBindingAdapter.setText(this.flavorText, "Flavor: yingyongbao(10002)");
            TextViewBindingAdapter.setText(this.subVersionText, "Sub Version: release");
            TextViewBindingAdapter.setText(this.debugLevelText, "Debug Level: 4");
            TextViewBindingAdapter.setText(this.buildText, "Build: 20220216170800");
            TextViewBindingAdapter.setText(this.builderText, "Builder: MobileDevServer");
            TextViewBindingAdapter.setText(this.gitBranchText, "Git Branch: release/1.1.1(297ef19)");
            TextViewBindingAdapter.setText(this.lastCommitText, "Last Commit: 2022-02-16 17:01:54 +0800");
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
