/*
 * Holds typed references to the views of fragment_integrated, either inflating that layout or
 * binding an existing root. bind looks up each required id in a fixed order and wraps the two list
 * areas in nested CommonListBinding objects. The first id not found ends the labeled block and
 * becomes a NullPointerException naming that resource. Every looked-up view is passed to the
 * constructor, which keeps nine of them as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class IntegratedFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cityView;

  @NonNull
  public final CommonListBinding commonList;

  @NonNull
  public final RefreshableCoordinatorLayout container;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RoundedRectangleImageView findDorbelio;

  @NonNull
  public final RoundedRectangleImageView findDrama;

  @NonNull
  public final CommonListBinding rankList;

  @NonNull
  public final AppCompatImageView searchView;

  public IntegratedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatTextView cityView, @NonNull AppCompatTextView commentHeader,
      @NonNull CommonListBinding commonList, @NonNull RefreshableCoordinatorLayout container,
      @NonNull LinearLayoutCompat customToolbar, @NonNull XNestedScrollView detailScrollview,
      @NonNull View dividerLine, @NonNull RoundedRectangleImageView findDorbelio,
      @NonNull RoundedRectangleImageView findDrama, @NonNull CommonListBinding rankList,
      @NonNull AppCompatImageView searchView, @NonNull XCollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.cityView = cityView;
    this.commonList = commonList;
    this.container = container;
    this.dividerLine = dividerLine;
    this.findDorbelio = findDorbelio;
    this.findDrama = findDrama;
    this.rankList = rankList;
    this.searchView = searchView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegratedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
    // the view by hand; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_integrated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then runs the same id checks as it would for a view inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static IntegratedFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view.
    int id;
    // Each break leaves this block at the first missing view; reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's descendants and returns null when the id is absent,
      // which is what each check below tests.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.city_view;
      AppCompatTextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.comment_header;
      AppCompatTextView commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.common_list;
      View commonList = ViewBindings.findChildViewById(rootView, id);
      if (commonList == null) {
        break missingId;
      }
      // The common list is a nested binding: the found view is wrapped by CommonListBinding.bind
      // rather than kept as a raw view.
      CommonListBinding binding_commonList = CommonListBinding.bind(commonList);

      id = R.id.container;
      RefreshableCoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      LinearLayoutCompat customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.detail_scrollview;
      XNestedScrollView detailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollview == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.find_dorbelio;
      RoundedRectangleImageView findDorbelio = ViewBindings.findChildViewById(rootView, id);
      if (findDorbelio == null) {
        break missingId;
      }

      id = R.id.find_drama;
      RoundedRectangleImageView findDrama = ViewBindings.findChildViewById(rootView, id);
      if (findDrama == null) {
        break missingId;
      }

      id = R.id.rank_list;
      View rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }
      // Wrapped the same way as the common list; any exception from CommonListBinding.bind here is
      // raised before search_view and toolbar_layout are checked.
      CommonListBinding binding_rankList = CommonListBinding.bind(rankList);

      id = R.id.search_view;
      AppCompatImageView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      XCollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all ids were found.
      return new IntegratedFragmentBinding((ConstraintLayout) rootView, appBarLayout, arrow,
          cityView, commentHeader, binding_commonList, container, customToolbar, detailScrollview,
          dividerLine, findDorbelio, findDrama, binding_rankList, searchView, toolbarLayout);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the view as
    // the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
