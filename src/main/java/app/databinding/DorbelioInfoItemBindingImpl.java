/*
 * Binds a rank-list summary row. A RankListInfo supplies the title and the names of its first
 * three dramas, and two listeners go to the title area and to the three groups. Setters record one
 * dirty bit each (1, 2 and 4) and request a rebind. invalidateAll uses bit 8, which every mask in
 * executeBindings includes. executeBindings reads and clears the bits under the object lock, then
 * sets text and listeners only for the parts whose bits are present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.drama.DramaInfo;
import app.drama.RankListInfo;

public class DorbelioInfoItemBindingImpl extends RankListSimpleItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Root of the row (slot 0), kept here because the base class has no field for it.
     */
    public final CardView cardView;
    /**
     * Receives the same listener as the title text.
     */
    public final LinearLayoutCompat infoLayout;
    public long dirtyFlags = -1L;

    public DorbelioInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count; sIncludes is null because this layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public DorbelioInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order. Slots 9 to 14 are filled through the id map in the static
        // block, so each type must match what the layout inflates there.
        super(bindingComponent, root, 0,
                (LinearLayoutCompat) bindings[9],
                (AppCompatTextView) bindings[1],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[12],
                (LinearLayoutCompat) bindings[2],
                (LinearLayoutCompat) bindings[4],
                (LinearLayoutCompat) bindings[6],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[7]);
        // Clears the tags mapBindings used to find these views.
        this.titleText.setTag(null);
        this.typeGroup.setTag(null);
        this.countGroup.setTag(null);
        this.sortGroup.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.infoLayout = (LinearLayoutCompat) bindings[8];
        this.infoLayout.setTag(null);
        this.typeLabel.setTag(null);
        this.countLabel.setTag(null);
        this.sortLabel.setTag(null);
        setRootTag(root);
        // Sets bit 8, so the first pass writes all texts and both listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localFlags;
        synchronized (this) {
            // Read and cleared in one locked step, so a bit set by a concurrent setter survives
            // for the next pass.
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // mItemClickListener, stored by setShowClickListener, goes to the title and info layout.
        // mMenuClickListener, stored by setItemClickListener, goes to the three groups.
        OnClickListener showClickListener = this.mItemClickListener;
        OnClickListener menuClickListener = this.mMenuClickListener;
        RankListInfo item = this.mItem;
        String rankListSimpleItemType = null;
        // 9 is 8 | 1 and 10 is 8 | 2; the text block below uses 12, which is 8 | 4. After only
        // setItem, localFlags is 4, so only the texts are rewritten.
        long showFlags = localFlags & 9L;
        long menuFlags = localFlags & 10L;
        String drama1Name = null;
        String drama2Name = null;
        String drama3Name = null;
        if ((localFlags & 12L) != 0L) {
            String rankTitle = null;
            DramaInfo rankItem1 = null;
            DramaInfo rankItem2 = null;
            DramaInfo rankItem3 = null;
            List<DramaInfo> dramaList = null;
            if (item != null) {
                rankTitle = item.getName();
                dramaList = item.getDramaList();
            }
            // getFromList returns null for an index past the end. A list of two dramas therefore
            // leaves drama3Name null, and sortLabel ends up with empty text.
            if (dramaList != null) {
                // Index 0 goes to typeLabel, index 1 to countLabel and index 2 to sortLabel, as
                // the setText calls below show.
                rankItem1 = getFromList(dramaList, 1);
                rankItem2 = getFromList(dramaList, 0);
                rankItem3 = getFromList(dramaList, 2);
            }
            if (rankItem1 != null) {
                drama1Name = rankItem1.getName();
            }
            if (rankItem2 != null) {
                drama2Name = rankItem2.getName();
            }
            if (rankItem3 != null) {
                drama3Name = rankItem3.getName();
            }
            // A null item leaves the title null, which clears the title text instead of keeping
            // the old one.
            rankListSimpleItemType = rankTitle;
        }
        if ((localFlags & 12L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.titleText, rankListSimpleItemType);
            TextViewBindingAdapter.setText(this.typeLabel, drama2Name);
            TextViewBindingAdapter.setText(this.countLabel, drama1Name);
            TextViewBindingAdapter.setText(this.sortLabel, drama3Name);
        }
        if (showFlags != 0) {
            this.titleText.setOnClickListener(showClickListener);
            this.infoLayout.setOnClickListener(showClickListener);
        }
        if (menuFlags != 0) {
            this.typeGroup.setOnClickListener(menuClickListener);
            this.countGroup.setOnClickListener(menuClickListener);
            this.sortGroup.setOnClickListener(menuClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because bit 8 alone selects every block.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as the writers, so a bit just set by a setter is seen.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setItem(RankListInfo item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(OnClickListener itemClickListener) {
        // Stored as the menu listener, so mask 10 applies it to the three groups.
        this.mMenuClickListener = itemClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setShowClickListener(OnClickListener showClickListener) {
        // Stored as the item listener, so mask 9 applies it to the title and the info layout.
        this.mItemClickListener = showClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // Slots 9 to 14 are found by these ids; the rest are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.icon_view1, 10);
        sViewsWithIds.put(R.id.icon_view2, 11);
        sViewsWithIds.put(R.id.icon_view3, 12);
        sViewsWithIds.put(R.id.icon_view, 13);
        sViewsWithIds.put(R.id.title_view, 14);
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
