/*
 * Gives typed access to the fragment_search_dorbelio layout: a search bar with text field, clear
 * icon and search button above an included list. The included list is wrapped in its own
 * CommonListBinding. Only the three-argument inflate exists, and it passes the inflated root to
 * bind. bind checks seven ids under the root and throws NullPointerException naming the first one
 * missing. The included list is bound as soon as it is found, before the remaining lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSearchDorbelioBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  /**
   * A nested binding rather than a view: its own views are reached through this object's fields.
   */
  @NonNull
  public final CommonListBinding dorbelioList;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final AppCompatButton searchButton;

  public FragmentSearchDorbelioBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView clearIcon, @NonNull final CommonListBinding dorbelioList,
      @NonNull final EditText edittext, @NonNull final AppCompatButton searchButton,
      @NonNull final ConstraintLayout searchBar, @NonNull final AppCompatImageView searchIcon,
      @NonNull final MaterialToolbar toolbar) {
    this.rootView = root;
    this.clearIcon = clearIcon;
    this.dorbelioList = dorbelioList;
    this.edittext = edittext;
    this.searchButton = searchButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDorbelioBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and then adds the root to parent only when asked; parent must then be
    // non-null.
    final View root = inflater.inflate(R.layout.fragment_search_dorbelio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDorbelioBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clear_icon;
      final AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }
      id = R.id.dorbelio_list;
      // The include is found as a plain View because only its root is needed before it is handed
      // to CommonListBinding.bind.
      final View dorbelioList = ViewBindings.findChildViewById(rootView, id);
      if (dorbelioList == null) {
        break missingId;
      }
      // Binding happens here, between the dorbelio_list and edittext lookups, so it runs before
      // the later ids are checked.
      final CommonListBinding dorbelioListBinding = CommonListBinding.bind(dorbelioList);
      id = R.id.edittext;
      final EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }
      id = R.id.search;
      // The search button is found by R.id.search.
      final AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.search_bar;
      final ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.search_icon;
      final AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding, not the raw included view, is passed to the constructor, and the root
      // is cast to ConstraintLayout at this point.
      return new FragmentSearchDorbelioBinding((ConstraintLayout) rootView, clearIcon,
          dorbelioListBinding, edittext, searchButton, searchBar, searchIcon, toolbar);
    }
    // Converts the id left in id after the failed lookup into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
