/*
 * Declares the typed binding for the fragment_dorbelio_detail layout. It exposes fourteen views
 * and two included-layout bindings as public final fields. It holds the comment statistics and six
 * click listeners in protected fields, and leaves every setter abstract for an implementing
 * subclass to apply to the views. Callers obtain an instance through inflate, which hands the
 * default binding component to inflateInternal, which inflates the layout and casts the result.
 * The getters only read the protected fields, so each returns whatever the subclass setter last
 * stored, or null before any setter runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingImageView;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;
import app.house.DorbeLioInfo;

public abstract class DorbelioDetailBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppBarLayout appBarLayout;
    public final XCollapsingImageView collapsingImageView;
    /**
     * Binding of an included layout rather than a view; its views are reached through that
     * binding's own fields.
     */
    public final CommonListBinding commonList;
    public final CoordinatorLayout coordinatorLayout;
    public final XNestedScrollView scrollView;
    public final AppCompatImageView moreButton;
    public final View dividerView;
    public final RecyclerView dramaRecyclerView;
    public final AppCompatTextView dramaEmptyView;
    /**
     * Binding of the included info-card layout; values reach its views through its own setters,
     * not through this class.
     */
    public final ContentItemBinding detailInfoCard;
    public final LinearLayoutCompat detailLayout;
    public final AppCompatTextView allCountView;
    public final AppCompatTextView goodCountView;
    public final AppCompatTextView badCountView;
    public final MaterialToolbar toolbar;

    /**
     * Source of the logo, the three comment counts and the info card's item; the implementation
     * accepts null here and then shows zero counts and no logo URL.
     */
    protected DorbeLioInfo mCommentStats;
    protected OnClickListener mOnBackClick;

    /**
     * Plain getter; returns null until the subclass setter stores a listener.
     */
    public OnClickListener getOnBackClick() {
        return mOnBackClick;
    }
    protected OnClickListener mOnDramaListMoreClick;

    public OnClickListener getOnDramaListMoreClick() {
        return mOnDramaListMoreClick;
    }
    protected OnClickListener mOnDetailClick;

    public OnClickListener getOnDetailClick() {
        return mOnDetailClick;
    }
    protected OnClickListener mOnCommentTabClick;

    public OnClickListener getOnCommentTabClick() {
        return mOnCommentTabClick;
    }
    protected OnClickListener mOnCommentListClick;

    public OnClickListener getOnCommentListClick() {
        return mOnCommentListClick;
    }
    protected OnClickListener mOnInfoCardClick;

    public OnClickListener getOnInfoCardClick() {
        return mOnInfoCardClick;
    }

    /**
     * Arguments are matched by position, so the implementing subclass must pass the views in
     * exactly this order; swapping two of the same type would silently put the wrong view behind a
     * field.
     */
    public DorbelioDetailBinding(Object bindingComponent, View root, int viewCount, 
            AppCompatTextView titleView,
            AppBarLayout appBarLayout,
            XCollapsingImageView collapsingImageView,
            AppCompatTextView commentHeader,
            CommonListBinding commonList,
            LinearLayoutCompat commentTabs,
            CoordinatorLayout coordinatorLayout,
            XNestedScrollView scrollView,
            AppCompatImageView moreButton,
            View dividerView,
            RecyclerView dramaRecyclerView,
            AppCompatTextView dramaEmptyView,
            AppCompatTextView dramaListHeader,
            ContentItemBinding detailInfoCard,
            LinearLayoutCompat detailLayout,
            AppCompatTextView allCountView,
            AppCompatTextView goodCountView,
            AppCompatTextView badCountView,
            MaterialToolbar toolbar,
            XCollapsingToolbarLayout toolbarLayout) {
        // The base constructor runs before any field below is assigned, so nothing in it can see
        // these views.
        super(bindingComponent, root, viewCount);
        this.titleView = titleView;
        this.appBarLayout = appBarLayout;
        this.collapsingImageView = collapsingImageView;
        this.commonList = commonList;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.moreButton = moreButton;
        this.dividerView = dividerView;
        this.dramaRecyclerView = dramaRecyclerView;
        this.dramaEmptyView = dramaEmptyView;
        this.detailInfoCard = detailInfoCard;
        this.detailLayout = detailLayout;
        this.allCountView = allCountView;
        this.goodCountView = goodCountView;
        this.badCountView = badCountView;
        this.toolbar = toolbar;
    }

    public abstract void setOnCommentTabClick(OnClickListener onCommentTabClick);

    public abstract void setOnBackClick(OnClickListener onBackClick);

    public abstract void setOnDramaListMoreClick(OnClickListener onDramaListMoreClick);

    /**
     * Abstract so the subclass can mark the change and schedule a rebind; the new value is applied
     * to the views only when executeBindings runs.
     */
    public abstract void setCommentStats(DorbeLioInfo commentStats);

    public abstract void setOnDetailClick(OnClickListener onDetailClick);

    public abstract void setOnInfoCardClick(OnClickListener onInfoCardClick);

    /**
     * Returns the stored statistics object itself, which may be null.
     */
    public DorbeLioInfo getCommentStats() {
        return this.mCommentStats;
    }

    /**
     * Uses DataBindingUtil's default component, so binding adapters registered there apply;
     * attachToRoot follows LayoutInflater rules for adding the root to parent.
     */
    public static DorbelioDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateInternal(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DorbelioDetailBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on R.layout.fragment_dorbelio_detail producing this binding class; pairing
        // it with another layout fails with ClassCastException.
        return (DorbelioDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dorbelio_detail, parent, attachToRoot, bindingComponent);
    }
}
