/*
 * Binds the image_preview_item layout, a FrameLayout containing both a PhotoView and a
 * SubsamplingScaleImageView. inflate inflates the layout and hands the root to bind. bind requires
 * both children and throws naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltetia.jss.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class ImagePreviewItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final SubsamplingScaleImageView subsamplingView;

  public ImagePreviewItemBinding(@NonNull final FrameLayout rootView,
      @NonNull final PhotoView photoView,
      @NonNull final SubsamplingScaleImageView subsamplingView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.subsamplingView = subsamplingView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root has no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached and adds the root afterwards; parent must be non-null if attachToParent is
    // true, or addView throws.
    final View root = inflater.inflate(R.layout.image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewItemBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // photo_view is checked before subsampling_view, so a layout missing both reports photo_view.
    missingId: {
      id = R.id.photo_view;
      final PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.subsampling_view;
      final SubsamplingScaleImageView subsamplingView = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (subsamplingView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed.
      return new ImagePreviewItemBinding((FrameLayout) rootView, photoView, subsamplingView);
    }
    // Turns the id of the failed lookup into its full resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
