/*
 * View binding for the home fragment layout. inflate builds the layout unattached and attaches it
 * on request, and bind finds nine required child views by id. bind fails with a
 * NullPointerException naming the first one that is absent. The moment_list view is wrapped in a
 * nested CommonListBinding, so callers reach that included list through momentList. Of the views
 * found, only the root, refresh layout, divider, moment list binding and topic chip group are
 * kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {

    public final ConstraintLayout rootView;
    /**
     * This is filled from the lookup under the container id, so the layout's container must be a
     * RefreshableCoordinatorLayout or the cast in bind fails.
     */
    public final RefreshableCoordinatorLayout refreshLayout;
    public final View dividerLine;
    public final CommonListBinding momentList;
    public final ChipGroup topicGroup;

    /**
     * Receives every view bind found, including the app bar, scroll view, toolbar, collapsing
     * layout and topic scroller, but keeps only five of them.
     */
    public FragmentHomeBinding(ConstraintLayout rootView, AppBarLayout appbarlayout
            , RefreshableCoordinatorLayout refreshLayout
            , XNestedScrollView detailScrollview
            , View dividerLine, CommonListBinding momentList
            , MaterialToolbar toolbar
            , XCollapsingToolbarLayout toolbarLayout
            , ChipGroup topicGroup
            , HorizontalScrollView topicGroupContainer
    ) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.momentList = momentList;
        this.refreshLayout = refreshLayout;
        this.topicGroup = topicGroup;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params even when the root is not attached, and it must be non-null if
     * attachToParent is true.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appbarlayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

            id = R.id.container;
            RefreshableCoordinatorLayout refreshLayout = (RefreshableCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.detail_scrollview;
            XNestedScrollView detailScrollview = (XNestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (detailScrollview == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.moment_list;
            // Found as a plain View and handed to CommonListBinding.bind. The nested binding is
            // built right after this null check, before the remaining views are verified.
            View momentList = ViewBindings.findChildViewById(rootView, id);
            if (momentList == null) {
                break missingId;
            }
            CommonListBinding binding;
            binding = CommonListBinding.bind(momentList);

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

            id = R.id.topic_group;
            ChipGroup topicGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (topicGroup == null) {
                break missingId;
            }

            // This is the last check; a view missing earlier skips straight to the throw with id
            // still set to that view's id.
            id = R.id.topic_group_container;
            HorizontalScrollView topicGroupContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (topicGroupContainer == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws.
            return new FragmentHomeBinding((ConstraintLayout) rootView, appbarlayout, refreshLayout
                    , detailScrollview, dividerLine, binding
                    , toolbar, toolbarLayout, topicGroup
                    , topicGroupContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
