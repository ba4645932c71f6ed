/*
 * Binds the fragment_webview layout: a FrameLayout root holding a toolbar, a WebView, a progress
 * bar and an error view with its message and refresh button. inflate inflates the layout and
 * passes the root to bind. bind looks up the six children in a fixed order and either returns a
 * binding holding all of them or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class FragmentWebviewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView errorMsg;

  @NonNull
  public final LinearLayoutCompat errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton refreshButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webview;

  public FragmentWebviewBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatTextView errorMsg, @NonNull final LinearLayoutCompat errorView,
      @NonNull final ProgressBar progressBar, @NonNull final AppCompatButton refreshButton,
      @NonNull final MaterialToolbar toolbar, @NonNull final WebView webview) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent and attachToParent.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true, or addView throws.
    final View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Checks run in the order error_msg, error_view, progress_bar, refresh_button, toolbar,
    // webview; for example, a layout missing both toolbar and webview reports toolbar.
    missingId: {
      id = R.id.error_msg;
      final AppCompatTextView errorMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.error_view;
      final LinearLayoutCompat errorView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      final AppCompatButton refreshButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The toolbar is found as a descendant by id, like the other five views.
      id = R.id.toolbar;
      final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      final WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed.
      return new FragmentWebviewBinding((FrameLayout) rootView, errorMsg, errorView, progressBar,
          refreshButton, toolbar, webview);
    }
    // id holds the failed lookup's id because each step assigns it before searching.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
