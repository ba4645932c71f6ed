/*
 * Binds the topic search screen's layout: an edit text, a clear icon, a search button, a left
 * holder view, and an included topic list wrapped in its own CommonListBinding. inflate always
 * inflates detached and adds the root by hand, so bind sees the same view either way. bind looks
 * up eight views by id in a fixed order and throws as soon as one is missing. The instance keeps
 * only final references and exposes the root through getRoot.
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

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class SearchTopicBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final View leftHolder;

  @NonNull
  public final AppCompatButton search;

  /**
   * A nested binding, not a view; the list's own child views are reached through it.
   */
  @NonNull
  public final CommonListBinding topicList;

  public SearchTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearIcon, @NonNull EditText editText,
      @NonNull View leftHolder, @NonNull AppCompatButton searchButton,
      @NonNull ConstraintLayout searchBar, @NonNull AppCompatImageView searchIcon,
      @NonNull MaterialToolbar toolbar, @NonNull CommonListBinding topicList) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    // Field names follow the layout ids, so the edit text is edittext and the search button is
    // search.
    this.edittext = editText;
    this.leftHolder = leftHolder;
    this.search = searchButton;
    this.topicList = topicList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_topic, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; all eight
    // views must exist for bind to succeed.
    missingId: {
      id = R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.left_holder;
      View leftHolder = ViewBindings.findChildViewById(rootView, id);
      if (leftHolder == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_list;
      View topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }
      // The included layout's root is passed to CommonListBinding.bind, so its child views become
      // reachable through topicList.
      CommonListBinding binding_topicList = CommonListBinding.bind(topicList);

      // The root must be a ConstraintLayout, or this cast fails with a ClassCastException.
      return new SearchTopicBinding((ConstraintLayout) rootView, clearIcon, editText, leftHolder,
          searchButton, searchBar, searchIcon, toolbar, binding_topicList);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
