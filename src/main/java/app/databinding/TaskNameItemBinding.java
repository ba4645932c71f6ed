/*
 * Binds one coin-task row from a CoinTaskInfo: a name, a description, a remaining-count label and
 * a completed group, with clicks on the label routed to a callback function. setViewModel (bit
 * 0x01) and setCoinTask (bit 0x02) store their values and request a rebind, and invalidateAll sets
 * 0x04. executeBindings updates texts and visibilities only when 0x02 or 0x04 is set, and attaches
 * the click listener only on 0x04. A click reads mViewModel and mCoinTask at that moment, so a new
 * callback takes effect without touching any view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import callback.ClickCallback;
import coin.task.CoinTaskInfo;
import com.soltetia.jss.R;

public class TaskNameItemBinding extends CoinTaskItemBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the name group is found by id (slot 5); slots 0 to 4 come from binding tags.
        sViewsWithIds.put(R.id.task_name_group, 5);
    }

    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and never replaced, which is why it is attached only on full
     * invalidation.
     */
    public final View.OnClickListener itemClickListener;

    public TaskNameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TaskNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (LinearLayoutCompat) bindings[5]
        );
        label.setTag(null);
        descriptionView.setTag(null);
        completedGroup.setTag(null);
        rootLayout.setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first pass can
        // attach it; the ClickCallback receives this binding as its listener and the number 1.
        itemClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(Function1<? super CoinTaskInfo, Unit> viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setCoinTask(CoinTaskInfo coinTask) {
        this.mCoinTask = coinTask;
        synchronized (this) {
            mDirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        Function1<? super CoinTaskInfo, Unit> viewModel = this.mViewModel;
        CoinTaskInfo coinTask = this.mCoinTask;
        if ((viewModel != null)) {
            viewModel.invoke(coinTask);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinTaskInfo coinTask = this.mCoinTask;
        int remainVisibility = 0;
        String description = null;
        String name;
        // pendingFlags is nonzero when the task changed (0x02) or everything was invalidated
        // (0x04).
        long pendingFlags = dirtyFlags & 0x06L;
        int finishedVisibility;
        if (pendingFlags != 0) {
            int remainCount;
            if (coinTask != null) {
                description = coinTask.getDescription();
                remainCount = coinTask.getRemainCount();
                name = coinTask.getName();
            } else {
                name = null;
                remainCount = 0;
            }
            // A negative count makes both flags false, so the label and the completed group are
            // both hidden. For example, 3 gives label VISIBLE and group GONE, while -1 gives GONE
            // for both.
            boolean remain = remainCount > 0;
            boolean showFinished = remainCount == 0;
            if (pendingFlags != 0) {
                if (remain) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x06L) != 0) {
                if (showFinished) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x08L;
                }
            }
            // the count view shows while the count is positive, the group only when it is zero
            remainVisibility = remain ? View.VISIBLE : View.GONE;
            finishedVisibility = showFinished ? View.VISIBLE : View.GONE;
        } else {
            name = null;
            finishedVisibility = 0;
        }
        // The listener is final, so it only needs attaching once, on full invalidation.
        if ((0x04L & dirtyFlags) != 0) {
            label.setOnClickListener(itemClickListener);
        }
        // Same mask as pendingFlags, so the visibilities and texts set here are the ones computed
        // above, never the defaults from the else branch.
        if ((dirtyFlags & 0x06L) != 0) {
            label.setVisibility(remainVisibility);
            TextViewBindingAdapter.setText(descriptionView, description);
            completedGroup.setVisibility(finishedVisibility);
            TextViewBindingAdapter.setText(nameView, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigns rather than ORs, dropping a pending 0x01 or 0x02; 0x04 lies in the 0x06
            // mask, so the task is still applied again.
            mDirtyFlags = 0x04L;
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
