/*
 * View binding for a layout whose root is a single Chip with no children to look up, so bind only
 * checks the view for null and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltetia.jss.R;
import com.google.android.material.chip.Chip;

import java.util.Objects;

public final class TopicItemDeletableBinding {
  public final Chip rootView;

  public TopicItemDeletableBinding(Chip rootView) {
    this.rootView = rootView;
  }

  public Chip getRoot() {
    return rootView;
  }

  public static TopicItemDeletableBinding inflate(LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static TopicItemDeletableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching happens once in the step below; attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.topic_item_deletable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopicItemDeletableBinding bind(View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView"; a root that
    // is not a Chip fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new TopicItemDeletableBinding((Chip) rootView);
  }
}
