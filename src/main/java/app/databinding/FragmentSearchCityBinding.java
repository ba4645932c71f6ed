/*
 * Gives typed access to the fragment_search_city layout: a search bar with a text field, clear
 * icon and search button, a RecyclerView list, an empty view, a SideIndexBar and an index
 * TextView. Callers inflate through either overload or hand an inflated root to bind. bind
 * resolves thirteen children by id, stops at the first that is absent and throws
 * NullPointerException naming it. When every lookup succeeds it builds the holder, whose fields
 * are final and refer to that one view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.SideIndexBar;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSearchCityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.clear_icon under the root.
   */
  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * A SideIndexBar from this project's widget package, found by R.id.index_bar.
   */
  @NonNull
  public final SideIndexBar indexBar;

  /**
   * A plain TextView found by R.id.index_view, separate from indexBar.
   */
  @NonNull
  public final TextView indexView;

  /**
   * Typed as a plain View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View leftHolder;

  @NonNull
  public final RecyclerView listView;

  /**
   * Bound to the view with id R.id.search, not an id named after this field.
   */
  @NonNull
  public final AppCompatButton searchButton;

  /**
   * The constructor takes all thirteen children in the order bind finds them; the parameter order
   * must match the call at the end of bind.
   */
  public FragmentSearchCityBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView clearIcon, @NonNull final EditText edittext,
      @NonNull final ConstraintLayout emptyView, @NonNull final SideIndexBar indexBar,
      @NonNull final TextView indexView, @NonNull final View leftHolder,
      @NonNull final RecyclerView listView, @NonNull final AppCompatImageView msgIcon,
      @NonNull final AppCompatTextView msgTitle, @NonNull final AppCompatButton searchButton,
      @NonNull final ConstraintLayout searchBar, @NonNull final AppCompatImageView searchIcon,
      @NonNull final MaterialToolbar toolbar) {
    this.rootView = root;
    this.clearIcon = clearIcon;
    this.edittext = edittext;
    this.emptyView = emptyView;
    this.indexBar = indexBar;
    this.indexView = indexView;
    this.leftHolder = leftHolder;
    this.listView = listView;
    this.searchButton = searchButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches directly, so the root returned is the layout's own root. addView
    // attaches it afterwards and needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCityBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Views are looked up in alphabetical order of their ids, and that order decides which id
      // appears in the exception. If edittext and toolbar are both missing, edittext is reported.
      id = R.id.clear_icon;
      final AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }
      id = R.id.edittext;
      final EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }
      id = R.id.empty_view;
      final ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.index_bar;
      final SideIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }
      id = R.id.index_view;
      final TextView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }
      id = R.id.left_holder;
      final View leftHolder = ViewBindings.findChildViewById(rootView, id);
      if (leftHolder == null) {
        break missingId;
      }
      id = R.id.list_view;
      final RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // msg_icon and msg_title are looked up like the other views, so a layout without them makes
      // bind throw.
      id = R.id.msg_icon;
      final AppCompatImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }
      id = R.id.msg_title;
      final AppCompatTextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }
      id = R.id.search;
      // The id is R.id.search; renaming the field does not change which view is found.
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
      // The root is cast to ConstraintLayout only after all thirteen lookups succeed, so a
      // different root type throws ClassCastException here.
      return new FragmentSearchCityBinding((ConstraintLayout) rootView, clearIcon, edittext,
          emptyView, indexBar, indexView, leftHolder, listView, msgIcon, msgTitle, searchButton,
          searchBar, searchIcon, toolbar);
    }
    // id still holds the failed lookup's id, and getResourceName gives its full resource name for
    // the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
