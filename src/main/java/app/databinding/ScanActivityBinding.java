/*
 * Wraps the activity_scan layout: a camera PreviewView, a scan line image, a border view and a
 * toolbar inside a container, all under a ConstraintLayout root. The one-argument inflate is for a
 * root with no parent, and the three-argument form can attach to one. Both end in bind, which
 * requires five ids and throws a NullPointerException naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class ScanActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final AppCompatImageView scanLine;

  @NonNull
  public final View scannerBorder;

  @NonNull
  public final MaterialToolbar toolbar;

  public ScanActivityBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView previewView,
      @NonNull AppCompatImageView scanLine, @NonNull View scannerBorder,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.scanLine = scanLine;
    this.scannerBorder = scannerBorder;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container, and attachToParent false means
    // addView is never reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, and a null result breaks out to the error with that id; a
    // missing scanLine is reported even when toolbar is also absent.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanLine;
      AppCompatImageView scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.scannerBorder;
      View scannerBorder = ViewBindings.findChildViewById(rootView, id);
      if (scannerBorder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The toolbar container must be present for bind to succeed, although the constructor does
      // not store it.
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed; a different root
      // type throws ClassCastException.
      return new ScanActivityBinding((ConstraintLayout) rootView, previewView, scanLine,
          scannerBorder, toolbar, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
