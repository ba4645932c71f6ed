/*
 * View binding for the find screen, whose root is a CoordinatorLayout holding a search image, a
 * tab layout and a ViewPager2. inflate builds the layout and passes its root to bind. bind looks
 * up each child by id and fails with the resource name of the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.soltetia.jss.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FindFragmentBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatImageView searchView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public FindFragmentBinding(CoordinatorLayout rootView,
      AppCompatImageView searchView, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FindFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching happens once in the step below; attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindFragmentBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the labeled block
    // leaves the id of the missing view for the error message.
    missingId: {
      id = R.id.search_view;
      AppCompatImageView searchView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FindFragmentBinding((CoordinatorLayout) rootView, searchView, tabLayout,
          viewPager);
    }
    // getResourceName gives the full package:type/name form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
