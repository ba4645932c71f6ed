/*
 * Gives typed access to the views of the activity_home layout, whose ConstraintLayout root holds a
 * divider, a bottom navigation bar, a new-post image and a ViewPager. Both inflate overloads end
 * in bind, and callers holding an already inflated root can call bind directly. bind finds each
 * child by id under the root and builds the holder only when all four are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.jss.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final AppCompatImageView newPost;

  @NonNull
  public final ViewPager viewPager;

  public ActivityHomeBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout rootLayout, @NonNull final View dividerLine,
      @NonNull final BottomNavigationView navigationView, @NonNull final AppCompatImageView newPost,
      @NonNull final ViewPager viewPager) {
    this.rootView = root;
    this.dividerLine = dividerLine;
    this.navigationView = navigationView;
    this.newPost = newPost;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must place getRoot() into a window
    // or view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout root itself.
    // Attaching happens afterwards through addView, which needs a non-null parent whenever
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull final View rootView) {
    // The cast throws ClassCastException before any lookup if the given view is not a
    // ConstraintLayout.
    final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.divider_line;
      final View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      id = R.id.navigation_view;
      final BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      id = R.id.new_post;
      final AppCompatImageView newPost = ViewBindings.findChildViewById(rootView, id);
      if (newPost == null) {
        break missingId;
      }
      id = R.id.view_pager;
      final ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The same root layout fills both root parameters; the constructor stores the first as
      // rootView.
      return new ActivityHomeBinding(rootLayout, rootLayout, dividerLine, navigationView,
          newPost, viewPager);
    }
    // id still holds the numeric id whose lookup failed, for example R.id.new_post when the first
    // two views were found. getResourceName turns it into its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
