/*
 * View binding for the message fragment layout. inflate creates the view tree, and bind resolves
 * eight required child views by id, then builds a holder for the root and five of those views.
 * Each lookup fails fast with a NullPointerException naming the first missing id. Each cast throws
 * ClassCastException if a view with the right id has another type. Callers use inflate when they
 * need a new tree, or bind when the tree already exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.NestedViewPager;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * FragmentMessageBinding
 */
final public class FragmentMessageBinding
{
    /**
     * The root view.
     */
    final public  ConstraintLayout                  root;

    /**
     * The non-root views.
     */
    final public  RefreshableCoordinatorLayout      container;
    final public  View                              dividerLine;
    final public  XNestedScrollView                 scrollView;
    final public  TabLayout                         tabLayout;
    final public  NestedViewPager             viewPager;

    /**
     * Constructs a new {@link FragmentMessageBinding} instance.
     *
     * @param appBarLayout        The appBarLayout
     * @param container           The container
     * @param dividerLine         The dividerLine
     * @param scrollView          The scrollView
     * @param tabLayout           The tabLayout
     * @param toolbar             The toolbar
     * @param toolbarLayout       The toolbarLayout
     * @param viewPager           The viewPager
     */
    public FragmentMessageBinding(final ConstraintLayout root,
                                  final com.google.android.material.appbar.AppBarLayout appBarLayout,
                                  final RefreshableCoordinatorLayout container,
                                  final View dividerLine,
                                  final XNestedScrollView scrollView,
                                  final com.google.android.material.tabs.TabLayout tabLayout,
                                  final com.google.android.material.appbar.MaterialToolbar toolbar,
                                  final XCollapsingToolbarLayout toolbarLayout,
                                  final NestedViewPager viewPager)
    {
        // Fields are final and set only here, so a binding always refers to the views it was built
        // from.
        this.root = root;
        this.container = container;
        this.dividerLine = dividerLine;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /***
     * Get the view's root view.
     *
     * @return The root view.
     */
    public ConstraintLayout getRoot()
    {
        return root;
    }

    /**
     * Inflate a FragmentMessageBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated FragmentMessageBinding.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull final LayoutInflater inflater,
                                                 final ViewGroup parent, final boolean attach)
    {
        // attachToRoot is false, so the parent only supplies layout parameters. When attach is
        // true the view is added afterwards, which needs a non-null parent. With attach false and
        // a null parent, the view is inflated without parent layout parameters.
        final View view = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attach)
        {
            parent.addView(view);
        }
        // bind is shared with callers that already have a tree, so both paths check the same ids.
        return bind(view);
    }

    /**
     * Bind to an existing root view, instead of inflating a new one.
     *
     * @param rootView
     *         The root view.
     *
     * @return The instantiated FragmentMessageBinding.
     */
    @NonNull
    public static FragmentMessageBinding bind(@NonNull final View rootView)
    {
        // Each local is final and assigned once inside an if condition below. The compiler accepts
        // this because every branch that leaves one unassigned throws.
        final com.google.android.material.appbar.AppBarLayout appBarLayout;
        final RefreshableCoordinatorLayout container;
        final View dividerLine;
        final XNestedScrollView scrollView;
        final com.google.android.material.tabs.TabLayout tabLayout;
        final com.google.android.material.appbar.MaterialToolbar toolbar;
        final XCollapsingToolbarLayout toolbarLayout;
        final NestedViewPager viewPager;

        // id always holds the id being looked up, so the failure branch can turn it into its
        // resource name for the message.
        int id = R.id.app_bar_layout;
        // ViewBindings.findChildViewById searches inside the root's children, so the root's own id
        // never matches. Lookups run in declaration order, and the first null stops the method.
        if ((appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_layout)) == null)
        {
            final String missingId;
            // getResourceName returns the id in package:type/name form, and itself throws
            // Resources.NotFoundException for an unknown id.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.container;
        if ((container = (RefreshableCoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.container)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.divider_line;
        // No cast here, so any View type is accepted for the divider.
        if ((dividerLine = ViewBindings.findChildViewById(rootView, R.id.divider_line)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.scroll_view;
        if ((scrollView = (XNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.tab_layout;
        if ((tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.toolbar;
        if ((toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.toolbar_layout;
        if ((toolbarLayout = (XCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar_layout)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.view_pager;
        if ((viewPager = (NestedViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after every child was found, so a wrong root type surfaces here as
        // a ClassCastException.
        return new FragmentMessageBinding((ConstraintLayout) rootView, appBarLayout, container,
                                          dividerLine, scrollView, tabLayout, toolbar, toolbarLayout,
                                          viewPager);
    }
}
