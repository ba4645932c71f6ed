/*
 * View binding for the follow-list fragment layout. inflate creates the layout unattached and adds
 * it to the parent if asked; bind then resolves seven required child views by id and throws as
 * soon as one is missing. Only the divider, tab layout and view pager are kept as fields, along
 * with the root. The app bar, container, toolbar and collapsing layout are checked for presence
 * but not exposed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.NestedViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentFollowListBinding {

    public final ConstraintLayout rootView;
    public final View dividerline;
    public final TabLayout tablayout;
    public final NestedViewPager viewPager;

    /**
     * Takes all eight views so bind can pass everything it found, but stores only four; the rest
     * are dropped when the constructor returns.
     */
    public FragmentFollowListBinding(ConstraintLayout rootView, AppBarLayout appbarlayout
            , CoordinatorLayout container, View dividerline
            , TabLayout tablayout, MaterialToolbar toolbar
            , XCollapsingToolbarLayout toolbarLayout, NestedViewPager viewPager
    ) {
        this.rootView = rootView;
        this.dividerline = dividerline;
        this.tablayout = tablayout;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating against parent without attaching still gives the root layout params generated by
     * parent. addView then attaches it, which requires a non-null parent whenever attachToParent
     * is true.
     */
    public static FragmentFollowListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFollowListBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup break out while id still holds that view's id.
        // The checks run in the listed order, so only the first missing view is named; a layout
        // lacking view_pager, for example, has getResourceName report view_pager.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appbarlayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

            id = R.id.container;
            CoordinatorLayout container = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerline = ViewBindings.findChildViewById(rootView, id);
            if (dividerline == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tablayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            XCollapsingToolbarLayout toolbarLayout = (XCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NestedViewPager viewPager = (NestedViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout; a layout with a different root type throws
            // ClassCastException here.
            return new FragmentFollowListBinding((ConstraintLayout) rootView, appbarlayout, container
                    , dividerline, tablayout, toolbar
                    , toolbarLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
