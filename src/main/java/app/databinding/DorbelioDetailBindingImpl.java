/*
 * Implements the detail binding by recording each setter's change as a bit in dirtyFlags and
 * updating only the affected views when the framework calls executeBindings. Each setter stores
 * its value, sets one bit, notifies property callbacks and requests a rebind. Bit 0x200, set by
 * invalidateAll, is part of every mask, so a full invalidation reapplies everything.
 * executeBindings reads and clears the flags under the object lock, formats the comment counts,
 * loads the logo into two image views, and forwards the statistics and two listeners to the
 * included info card. It then executes the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingImageView;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.house.DorbeLioInfo;
import binding.ImageLoader;

public class DorbelioDetailBindingImpl extends DorbelioDetailBinding {
    /**
     * Maps view ids to binding slots 12 through 20; mapBindings uses it to place those views by
     * id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Tells mapBindings which slots hold included layouts, so it binds them into the listed slots
     * instead of treating them as plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final CardView cardView;
    /**
     * Pending-change bits: one per setter plus 0x200 for a full refresh. They are always read and
     * written under the object lock, so a bit set by a setter is never lost while executeBindings
     * clears the field.
     */
    public long dirtyFlags = -1L;

    static {
        // 21 is the total slot count, the same size passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        String[] includeLayout0 = {"dorbelio_detail_info_card"};
        int[] includeIndexes0 = {10};
        // Slot 2, the card view, contains the dorbelio_detail_info_card layout, whose binding
        // lands in slot 10.
        sIncludes.setIncludes(2, includeLayout0, includeIndexes0, new int[]{R.layout.dorbelio_detail_info_card});

        String[] includeLayout1 = {"common_list"};
        int[] includeIndexes1 = {11};
        // Slot 8, the scroll view, contains common_list, whose binding lands in slot 11.
        sIncludes.setIncludes(8, includeLayout1, includeIndexes1, new int[]{R.layout.common_list});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 12);
        sViewsWithIds.put(R.id.toolbar_layout, 13);
        sViewsWithIds.put(R.id.dramalist_header, 14);
        sViewsWithIds.put(R.id.drama_list, 15);
        sViewsWithIds.put(R.id.drama_list_empty, 16);
        sViewsWithIds.put(R.id.comment_header, 17);
        sViewsWithIds.put(R.id.comment_tabs, 18);
        sViewsWithIds.put(R.id.divider_line, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
    }

    public DorbelioDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns one object per slot, either a view or an
        // included binding, which the other constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public DorbelioDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type inflated at that slot; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 2,
                (AppCompatTextView) bindings[3],
                (AppBarLayout) bindings[12],
                (XCollapsingImageView) bindings[4],
                (AppCompatTextView) bindings[17],
                (CommonListBinding) bindings[11],
                (LinearLayoutCompat) bindings[18],
                (CoordinatorLayout) bindings[0],
                (XNestedScrollView) bindings[8],
                (AppCompatImageView) bindings[1],
                (View) bindings[19],
                (RecyclerView) bindings[15],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[14],
                (ContentItemBinding) bindings[10],
                (LinearLayoutCompat) bindings[9],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6],
                (MaterialToolbar) bindings[20],
                (XCollapsingToolbarLayout) bindings[13]);
        // Clears the tags mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.collapsingImageView.setTag(null);

        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(commonList);

        this.coordinatorLayout.setTag(null);
        this.scrollView.setTag(null);
        this.moreButton.setTag(null);

        setContainedBinding(detailInfoCard);

        // The card view has no field in the base class, so it is kept here.
        this.cardView = (CardView) bindings[2];
        this.cardView.setTag(null);
        this.detailLayout.setTag(null);
        this.allCountView.setTag(null);
        this.goodCountView.setTag(null);
        this.badCountView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings applies every value, including
        // the initial nulls.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers. The included bindings are checked afterwards because their
        // work runs inside this binding's executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (detailInfoCard.hasPendingBindings()) {
            return true;
        }
        if (commonList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x200 alone already selects every block in
            // executeBindings.
            dirtyFlags = 0x200;
        }
        // The children are invalidated too, since their own flags decide what executeBindingsOn
        // applies to them.
        detailInfoCard.invalidateAll();
        commonList.invalidateAll();
        requestRebind();
    }

    @Override
    public void setOnCommentTabClick(OnClickListener onCommentTabClick) {
        this.mOnCommentTabClick = onCommentTabClick;
        synchronized (this) {
            // Bit 0x8 appears only in mask 520 (0x200 | 0x8), so this change reapplies only the
            // info card's first click listener.
            dirtyFlags |= 0x8;
        }
        // notifyPropertyChanged informs registered callbacks. requestRebind then schedules
        // executeBindings rather than running it, so several setters called in a row share one
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setOnBackClick(OnClickListener onBackClick) {
        this.mOnBackClick = onBackClick;
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setOnDramaListMoreClick(OnClickListener onDramaListMoreClick) {
        this.mOnDramaListMoreClick = onDramaListMoreClick;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCommentStats(DorbeLioInfo commentStats) {
        this.mCommentStats = commentStats;
        synchronized (this) {
            // Bit 0x100 selects mask 768, the block that reformats all three counts, reloads the
            // logo and updates the info card's item.
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setOnDetailClick(OnClickListener onDetailClick) {
        this.mOnDetailClick = onDetailClick;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setOnInfoCardClick(OnClickListener onInfoCardClick) {
        this.mOnInfoCardClick = onInfoCardClick;
        synchronized (this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long localFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter running during this pass sets
            // its bit after the clear and triggers its own later pass.
            localFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String logoUrl = null;
        // Fields are copied to locals once, so the whole pass uses one consistent set of values.
        OnClickListener onDetailClick = this.mOnDetailClick;
        OnClickListener onCommentTabClick = this.mOnCommentTabClick;
        OnClickListener onCommentListClick = this.mOnCommentListClick;
        OnClickListener onBackClick = this.mOnBackClick;
        OnClickListener onDramaListMoreClick = this.mOnDramaListMoreClick;
        OnClickListener onInfoCardClick = this.mOnInfoCardClick;
        DorbeLioInfo commentStats_ = mCommentStats;

        // Each mask is 0x200 plus one setter bit: 516 adds 0x4, 520 adds 0x8, 528 adds 0x10, 544
        // adds 0x20, 576 adds 0x40, 640 adds 0x80 and 768 adds 0x100. After only setOnBackClick,
        // localFlags is 0x20, so flags4 is 32 and every other mask gives 0.
        long flags1 = localFlags & 516;
        long flags2 = localFlags & 520;
        long flags3 = localFlags & 528;
        long flags4 = localFlags & 544;
        long flags5 = localFlags & 576;
        long flags6 = localFlags & 640;
        long flags7 = localFlags & 768;

        String allCountText = null;
        String goodCountText = null;
        String badCountText = null;

        // Defaults of 0 let null statistics still format as zero counts, so stale numbers do not
        // stay on screen.
        int commentCount = 0;
        int goodComment = 0;
        int badComment = 0;


        if (flags7 != 0) {

            if (commentStats_ != null) {
                logoUrl = commentStats_.getLogo();
                commentCount = commentStats_.getCommentCount();
                goodComment = commentStats_.getGoodCommentCount();
                badComment = commentStats_.getBadCommentCount();
            }

            // getString substitutes the integer into the formatter resource. Each call uses the
            // resources of its own text view, which all belong to the same context.
            allCountText = allCountView.getResources().getString(R.string.dorbelio_comment_all_formatter, commentCount);
            badCountText = badCountView.getResources().getString(R.string.dorbelio_comment_good_formatter,goodComment);
            goodCountText = goodCountView.getResources().getString(R.string.dorbelio_comment_bad_formatter,badComment);
        }
        if (flags4 != 0) {
            // Passing null here removes any listener set earlier.
            titleView.setOnClickListener(onBackClick);
        }
        if (flags7 != 0) {
            // The same URL goes to both image views, the second through the rounded loader. When
            // the statistics are null, logoUrl stays null and is passed on as null.
            ImageLoader.loadImage(this.collapsingImageView, logoUrl, null, null);
            ImageLoader.loadRoundedImage(this.moreButton, logoUrl, null, null);
            // Only stores the item on the included card; its views change when executeBindingsOn
            // runs at the end of this method.
            detailInfoCard.setItem(commentStats_);

            TextViewBindingAdapter.setText(allCountView, allCountText);
            TextViewBindingAdapter.setText(badCountView, badCountText);
            TextViewBindingAdapter.setText(goodCountView, goodCountText);
        }
        if (flags5 != 0) {
            moreButton.setOnClickListener(onDramaListMoreClick);
        }
        if (flags2 != 0) {
            detailInfoCard.setFirstClickListener(onCommentTabClick);
        }
        if (flags6 != 0) {
            detailInfoCard.setSecondClickListener(onInfoCardClick);
        }
        if (flags1 != 0) {
            detailLayout.setOnClickListener(onDetailClick);
        }
        if (flags3 != 0) {
            // All three count views share one listener; onClick receives the clicked view, which
            // lets it tell them apart.
            allCountView.setOnClickListener(onCommentListClick);
            goodCountView.setOnClickListener(onCommentListClick);
            badCountView.setOnClickListener(onCommentListClick);
        }
        // The children run last, so values set on them above in this pass, such as setItem and the
        // two listeners, are applied now rather than on a later frame.
        executeBindingsOn(detailInfoCard);
        executeBindingsOn(commonList);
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
