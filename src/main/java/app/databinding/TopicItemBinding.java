/*
 * Wraps the topic_item layout, whose root is itself a Material Chip with no children to look up.
 * Both inflate overloads end in bind, which checks for null and casts the root to Chip.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltetia.jss.R;
import com.google.android.material.chip.Chip;

public final class TopicItemBinding {
  @NonNull
  public final Chip rootView;

  public TopicItemBinding(@NonNull final Chip rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds the Chip to parent only when asked; parent must then be
    // non-null.
    final View root = inflater.inflate(R.layout.topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull final View rootView) {
    // Fails fast with the message "rootView" when null is passed, despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root of the inflated view is not a Chip.
    return new TopicItemBinding((Chip) rootView);
  }
}
