/*
 * Gives typed access to the activity_image_clip layout: a LinearLayoutCompat root with cancel and
 * confirm buttons and an ImageClipView. The inflate overloads inflate the layout and pass the root
 * to bind. bind looks up the three children by id and throws NullPointerException naming the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.ImageClipView;

public final class ActivityImageClipBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ImageClipView imageClipView;

  public ActivityImageClipBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatButton cancelButton, @NonNull final AppCompatButton confirmButton,
      @NonNull final ImageClipView imageClipView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.imageClipView = imageClipView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageClipBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageClipBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated unattached and added with addView only on request; a null parent with
    // attachToParent true fails in addView.
    final View root = inflater.inflate(R.layout.activity_image_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageClipBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, cancel, confirm, then the clip view, and that order decides
      // which id is reported when several are missing.
      id = R.id.cancel_button;
      final AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      final AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.image_clip_view;
      final ImageClipView imageClipView = ViewBindings.findChildViewById(rootView, id);
      if (imageClipView == null) {
        break missingId;
      }
      // The root is cast only after all children are found, so a wrong root type shows up as
      // ClassCastException here rather than earlier.
      return new ActivityImageClipBinding((LinearLayoutCompat) rootView, cancelButton,
          confirmButton, imageClipView);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
