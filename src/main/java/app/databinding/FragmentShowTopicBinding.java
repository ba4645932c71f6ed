/*
 * Holds the views of the topic screen built from fragment_show_topic, whose descendants include a
 * RefreshableCoordinatorLayout, a TabLayout and a NestedViewPager. inflate loads the layout
 * detached, adds it to the parent when asked, and passes the root to bind. bind looks up ten child
 * ids in a fixed order and throws a NullPointerException naming the first one absent; only when
 * all exist does it build the binding. The app bar, scroll view, toolbar and collapsing toolbar
 * layout are required, but no field keeps them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.NestedViewPager;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentShowTopicBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RefreshableCoordinatorLayout container;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayoutCompat topicGroup;

  @NonNull
  public final LinearLayoutCompat topicGroup2;

  @NonNull
  public final NestedViewPager viewPager;

  /**
   * Only container, dividerLine, tabLayout, topicGroup, topicGroup2 and viewPager are stored
   * beside rootView. appBarLayout, scrollView, toolbar and toolbarLayout are accepted and then
   * dropped.
   */
  public FragmentShowTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RefreshableCoordinatorLayout container,
      @NonNull View dividerLine, @NonNull XNestedScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull XCollapsingToolbarLayout toolbarLayout, @NonNull LinearLayoutCompat topicGroup,
      @NonNull LinearLayoutCompat topicGroup2, @NonNull NestedViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.dividerLine = dividerLine;
    this.tabLayout = tabLayout;
    this.topicGroup = topicGroup;
    this.topicGroup2 = topicGroup2;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is not attached yet. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_show_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowTopicBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RefreshableCoordinatorLayout container = (RefreshableCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // divider_line is taken as a plain View, so any view type with that id passes. The other
      // lookups cast their result and throw ClassCastException on a different type.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      XNestedScrollView scrollView = (XNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.topic_group;
      LinearLayoutCompat topicGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (topicGroup == null) {
        break missingId;
      }

      id = R.id.topic_group2;
      LinearLayoutCompat topicGroup2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (topicGroup2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NestedViewPager viewPager = (NestedViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentShowTopicBinding((ConstraintLayout) rootView, appBarLayout, container,
          dividerLine, scrollView, tabLayout, toolbar, toolbarLayout, topicGroup, topicGroup2,
          viewPager);
    }
    // Builds the message from the resource name of the id that failed. For example, if view_pager
    // is absent, the message carries its package:id/view_pager name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
