/*
 * Binds a dialog layout of seven clickable menu items to a single click listener. setOnShareClick
 * stores the listener, sets bit 0x1 and requests a rebind, and the next executeBindings pass
 * applies the listener to every item. invalidateAll sets bit 0x2, which the same mask accepts, so
 * the constructor's call wires whatever listener is present, null included.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

/**
 * dialog_share (MoreMenuDialog): seven menu items; every item takes onShareClick, which tells them
 * apart by view id.
 */
public class DialogShareBindingImpl extends DialogShareBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot in the bindings array. Slot 0 is the root, so the seven items take
     * slots 1 to 7 and mapBindings is sized 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_block, 1);
        sViewsWithIds.put(R.id.item_delete, 2);
        sViewsWithIds.put(R.id.item_link, 3);
        sViewsWithIds.put(R.id.item_report, 4);
        sViewsWithIds.put(R.id.item_unblock, 5);
        sViewsWithIds.put(R.id.item_wechat, 6);
        sViewsWithIds.put(R.id.item_wechat_circle, 7);
    }

    // dirty flags: 0x1 onShareClick, 0x2 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DialogShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, and slot 0 is passed as a plain
        // View.
        super(bindingComponent, root, 0, (View) bindings[0], (LinearLayoutCompat) bindings[1],
                (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[3], (LinearLayoutCompat) bindings[4],
                (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[6], (LinearLayoutCompat) bindings[7]);
        this.root.setTag(null);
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
    public void setOnShareClick(View.OnClickListener shareClick) {
        this.mOnShareClick = shareClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits, so either a new listener or a full rebind reassigns all seven
        // items at once; a null listener is passed on to every item as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            View.OnClickListener listener = mOnShareClick;
            this.itemBlock.setOnClickListener(listener);
            this.itemDelete.setOnClickListener(listener);
            this.itemLink.setOnClickListener(listener);
            this.itemReport.setOnClickListener(listener);
            this.itemUnblock.setOnClickListener(listener);
            this.itemWechat.setOnClickListener(listener);
            this.itemWechatCircle.setOnClickListener(listener);
        }
    }

    /**
     * This returns false for every id because the binding declares no variables that can be set
     * generically.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
