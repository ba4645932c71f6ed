/*
 * Data binding for a refreshable list screen: a swipe-refresh wrapper around a recycler view, a
 * message group with an icon, title, body and refresh button, and a progress indicator. No
 * variables or expressions are bound. The constructor only maps nine slots and hands the views to
 * the superclass, and the dirty-flag methods just set and clear a single invalidate-all bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class MessageListBinding extends CommonListBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {

        // These entries fill slots 1 to 8. Slot 0 is the root, which is why mapBindings is given
        // nine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_view, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.msg_group, 3);
        sViewsWithIds.put(R.id.msg_icon, 4);
        sViewsWithIds.put(R.id.msg_title, 5);
        sViewsWithIds.put(R.id.msg_body, 6);
        sViewsWithIds.put(R.id.refresh_button, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }

    public MessageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass parameter order rather than slot order; for example slot 6, the
        // body text, comes before slot 3, the group.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find the root view.
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is applied; clearing the flags is what lets hasPendingBindings return false
        // after a pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // Bits of pending changes; all set until the first invalidateAll
    public long dirtyFlags = 0xffffffffffffffffL;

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
