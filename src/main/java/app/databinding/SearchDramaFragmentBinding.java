/*
 * View binding for the drama search screen. inflate builds the layout, attaches it only when asked
 * and passes the root to bind. bind looks up eight children by id in a fixed order and wraps the
 * drama list child in its own CommonListBinding. It throws NullPointerException naming the first
 * id that cannot be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class SearchDramaFragmentBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView clearIcon;

  /**
   * Nested binding for the list layout, built from the child view whose id is drama_list.
   */
  public final CommonListBinding dramaList;

  public final EditText edittext;

  public final View leftHolder;

  public final AppCompatButton search;

  /**
   * Two arguments are stored under other names: editText becomes edittext and searchButton becomes
   * search.
   */
  public SearchDramaFragmentBinding(ConstraintLayout rootView,
      AppCompatImageView clearIcon, CommonListBinding dramaList,
      EditText editText, View leftHolder,
      AppCompatButton searchButton, ConstraintLayout searchBar,
      AppCompatImageView searchIcon, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.dramaList = dramaList;
    this.edittext = editText;
    this.leftHolder = leftHolder;
    this.search = searchButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchDramaFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching happens once in the step below; attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchDramaFragmentBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves the
    // id of the first missing view for the error message.
    missingId: {
      id = R.id.clear_icon;
      AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.drama_list;
      View dramaListView = ViewBindings.findChildViewById(rootView, id);
      if (dramaListView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the list view is found, so any exception it throws
      // surfaces before the remaining ids are checked.
      CommonListBinding dramaList = CommonListBinding.bind(dramaListView);

      id = R.id.edittext;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.left_holder;
      View leftHolder = ViewBindings.findChildViewById(rootView, id);
      if (leftHolder == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatButton searchButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and each child must have the type it is cast to, or a
      // ClassCastException is thrown.
      return new SearchDramaFragmentBinding((ConstraintLayout) rootView, clearIcon, dramaList,
          editText, leftHolder, searchButton, searchBar, searchIcon, toolbar);
    }
    // getResourceName gives the full package:type/name form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
