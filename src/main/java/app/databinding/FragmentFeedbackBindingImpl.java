/*
 * Concrete binding for fragment_feedback. mapBindings collects the root and seven id-tagged views
 * into an eight-slot array by the static table. The constructor hands those views to
 * FragmentFeedbackBinding in its parameter order and keeps the root ConstraintLayout as
 * rootLayout. No variables or observable fields are bound, so each rebind pass only clears
 * mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives a view's slot in the bindings array, from toolbar in slot 1 to
        // post_button in slot 7. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.feedback_tip, 3);
        sViewsWithIds.put(R.id.edittext, 4);
        sViewsWithIds.put(R.id.add_tip, 5);
        sViewsWithIds.put(R.id.qrcode_image, 6);
        sViewsWithIds.put(R.id.post_button, 7);
    }
    // Non-zero while a rebind is pending.
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root in slot 0 plus the seven ids from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass's parameter order, not the table's. For example, the
        // third argument is slot 4 because the table puts edittext at 4, and the fifth is slot 7,
        // post_button.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (MaterialToolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is copied into views, so a pass only marks the binding clean.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means pending: the initial -1 or the 2 written by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag to 2, which hasPendingBindings treats like any other non-zero value.
            mDirtyFlags = 2;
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
