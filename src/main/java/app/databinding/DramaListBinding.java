/*
 * Binds one ranking block: a title text, a more text and three simple drama items filled from a
 * RankListInfo. Three setters each store a value, set their own bit (0x08 for the more listener,
 * 0x10 for the reply listener, 0x20 for the rank item) and request a rebind. invalidateAll sets
 * 0x40, which every mask in executeBindings includes. executeBindings takes a snapshot of the bits
 * and clears them under the lock, applies only the groups whose bits are set, and then flushes the
 * three item bindings on every pass.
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

import app.drama.DramaInfo;
import app.drama.RankListInfo;
import com.soltetia.jss.R;

import java.util.List;

public class DramaListBinding extends RankListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // All three items are copies of the same simple-item layout, included under slot 3 and
        // mapped to slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, new String[]{"drama_list_simple_item", "drama_list_simple_item", "drama_list_simple_item"},
                new int[]{4, 5, 6}, new int[]{R.layout.drama_list_simple_item, R.layout.drama_list_simple_item, R.layout.drama_list_simple_item});
        // There are no id-only views; every view here is found through a binding tag.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootView;

    public DramaListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DramaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[1], (DramaListSimpleItemBinding) bindings[4], (DramaListSimpleItemBinding) bindings[5],
                (DramaListSimpleItemBinding) bindings[6], (AppCompatTextView) bindings[2]
        );
        rootLayout.setTag(null);
        rankText.setTag(null);
        setContainedBinding(firstItem);
        setContainedBinding(secondItem);
        setContainedBinding(thirdItem);
        rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOnMoreClickListener(View.OnClickListener moreClickListener) {
        this.mOnMoreClickListener = moreClickListener;
        // Setting the bit under the lock pairs with the snapshot in executeBindings, so a change
        // made during a pass is applied by the next one.
        synchronized (this) {
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setOnReplyClickListener(View.OnClickListener replyClickListener) {
        this.mOnReplyClickListener = replyClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setRankItem(RankListInfo item) {
        this.mRankItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onMoreClickListener = this.mOnMoreClickListener;
        View.OnClickListener onReplyClickListener = this.mOnReplyClickListener;
        RankListInfo item = this.mRankItem;
        // noMore is nonzero for bits 0x08 or 0x40, noReply for 0x10 or 0x40, and noItem (below)
        // for 0x20 or 0x40. For example, flags of 0x10 rewire only the item click listeners.
        long noMore = dirtyFlags & 0x48L;
        long noReply = dirtyFlags & 0x50L;
        String title;
        long noItem;
        DramaInfo firstDrama = null;
        DramaInfo secondDrama = null;
        DramaInfo thirdDrama = null;
        noItem = dirtyFlags & 0x60L;
        title = null;
        if (noItem != 0) {
            List<DramaInfo> dramaList = null;
            // A null item leaves the title and all three dramas null, so the title text is cleared
            // and each item is given null data.
            if (item != null) {
                title = item.getName();
                dramaList = item.getDramaList();
            }
            if (dramaList != null) {
                // getFromList returns null for an index past the end, so a list of two leaves
                // thirdDrama null and the third item empty.
                firstDrama = getFromList(dramaList, 0x01);
                secondDrama = getFromList(dramaList, 0x00);
                thirdDrama = getFromList(dramaList, 0x02);
            }
        }
        if (noItem != 0) {
            TextViewBindingAdapter.setText(rankText, title);
            // The index-1 and index-0 lookups are crossed a second time here, so firstItem gets
            // element 0, secondItem element 1 and thirdItem element 2. For example, [A, B, C]
            // shows A, B, C in order.
            firstItem.setData(secondDrama);
            secondItem.setData(firstDrama);
            thirdItem.setData(thirdDrama);
        }
        if (noMore != 0) {
            // The title and the more text both open the same listener.
            rankText.setOnClickListener(onMoreClickListener);
            moreText.setOnClickListener(onMoreClickListener);
        }
        if (noReply != 0) {
            firstItem.setClickListener(onReplyClickListener);
            secondItem.setClickListener(onReplyClickListener);
            thirdItem.setClickListener(onReplyClickListener);
        }
        // Item bindings are flushed on every pass regardless of this binding's flags, so their own
        // pending changes are applied now.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding still has bits set or any of the three item bindings does.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping the setter bits is harmless because 0x40 lies in
            // every mask, so the next pass applies everything again.
            mDirtyFlags = 0x40L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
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
