/*
 * Binds a notification entry to its row: the entry's reason and creation-time strings go into two
 * text views, and one click listener is attached to two views. Each setter stores its value, ORs
 * one bit into dirtyFlags under the object lock and requests a rebind. executeBindings then takes
 * and clears those bits and touches only the views whose bits were set. The constructor calls
 * invalidateAll, so the first binding pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import message.model.MessageNotificationInfo;

public class ActionTipBinding extends MessageNotificationItemBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives the slots for the two views located by id; the other slots in the array that
     * mapBindings returns (0 to 3) are views found through their layout tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.action_tip, 4);
        viewIdMap.put(R.id.content_group, 5);
    }

    /**
     * Bit 0x1 marks the click listener, 0x2 the data and 0x4 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public ActionTipBinding(DataBindingComponent bindingComponent, View root) {
        // The array has six slots, indices 0 to 5, which matches the indices read in the
        // constructor below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public ActionTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[1]);

        // Only the views that mapBindings located by tag have their binding tags cleared; the two
        // id-mapped views keep theirs.
        this.titleText.setTag(null);
        this.visibleLayout.setTag(null);
        this.timeText.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the bits, because 0x4 alone passes both masks in
            // executeBindings and so refreshes the texts and the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the same lock the setters use, so a setter that runs
        // during binding keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        MessageNotificationInfo data = mData;
        String dataGetReason = null;
        String dataGetCreateTimeStr = null;

        // Example: after setData alone the flags are 0x2, so 0x2 & 0x5 is 0 and the listeners are
        // left alone, while 0x2 & 0x6 is 0x2 and both texts are refreshed.
        long dirtyFlagsAndClick = dirtyFlags & 0x5L;
        long dirtyFlagsAndData = dirtyFlags & 0x6L;
        // With null data both strings stay null, and both text views are then set with null.
        if (dirtyFlagsAndData != 0 && data != null) {
            dataGetReason = data.getReason();
            dataGetCreateTimeStr = data.getCreateTimeStr();
        }

        if (dirtyFlagsAndData != 0) {
            // 文本信息
            TextViewBindingAdapter.setText(this.titleText, dataGetReason);
            TextViewBindingAdapter.setText(this.timeText, dataGetCreateTimeStr);
        }
        // The same listener goes on titleText and on actionLayout, so a click on either reaches
        // one handler.
        if (dirtyFlagsAndClick != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.actionLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The view sees the new listener only when executeBindings runs for bit 0x1, not at this
        // assignment.
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setData(MessageNotificationInfo data) {
        this.mData = data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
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
