/*
 * Wraps the search_topic_empty layout and keeps typed references to its root and child views so
 * callers avoid repeated lookups. A binding is made by inflating the layout or by binding an
 * already inflated view. Both routes end in bind, which looks up each child by ID in a fixed order
 * and fails with the resource name of the first one absent.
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

import com.soltetia.jss.R;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class SearchTopicEmptyBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ChipGroup historyChipGroup;

  @NonNull
  public final LinearLayoutCompat historyHeaderGroup;

  @NonNull
  public final ChipGroup topicChipGroup;

  @NonNull
  public final AppCompatTextView topicHeader;

  /**
   * historyHeader is accepted here but is not assigned to any field.
   */
  public SearchTopicEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView clearIcon, @NonNull ChipGroup historyChipGroup,
      @NonNull AppCompatTextView historyHeader,
      @NonNull LinearLayoutCompat historyHeaderGroup, @NonNull ChipGroup topicChipGroup,
      @NonNull AppCompatTextView topicHeader) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.historyChipGroup = historyChipGroup;
    this.historyHeaderGroup = historyHeaderGroup;
    this.topicChipGroup = topicChipGroup;
    this.topicHeader = topicHeader;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopicEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters, then adds
    // the view explicitly below; a true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.search_topic_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopicEmptyBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so that on a break it names exactly the view that
    // was missing.
    int id;
    // Any absent view breaks out of this labeled block and skips the constructor call; for
    // example, a missing history_header leaves id at R.id.history_header, which the message below
    // reports.
    missingId: {
      id = R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.history_chip_group;
      ChipGroup historyChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyChipGroup == null) {
        break missingId;
      }

      id = R.id.history_header;
      AppCompatTextView historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.history_header_group;
      LinearLayoutCompat historyHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyHeaderGroup == null) {
        break missingId;
      }

      id = R.id.topic_chip_group;
      ChipGroup topicChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (topicChipGroup == null) {
        break missingId;
      }

      id = R.id.topic_header;
      AppCompatTextView topicHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new SearchTopicEmptyBinding((LinearLayoutCompat) rootView, clearIcon, historyChipGroup,
          historyHeader, historyHeaderGroup, topicChipGroup, topicHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
