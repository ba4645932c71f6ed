/*
 * Gives typed access to the dialog_webview layout: a CardView root holding a toolbar, a WebView, a
 * progress bar and an error view with its message and refresh button. Callers inflate through
 * either overload or pass an inflated root to bind. bind resolves all six children by id and
 * returns a holder only when every one is present. Otherwise it throws NullPointerException with
 * the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class DialogWebviewBinding {
  @NonNull
  public final CardView rootView;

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

  public DialogWebviewBinding(@NonNull final CardView rootView,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a view tree or window
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates unattached and then adds the root with addView on request; parent must be
    // non-null in that case.
    final View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checks run in the order error_msg, error_view, progress_bar, refresh_button, toolbar,
      // webview. If both the toolbar and the webview are missing, only toolbar is reported.
      id = R.id.error_msg;
      final AppCompatTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }
      id = R.id.error_view;
      final LinearLayoutCompat errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.refresh_button;
      final AppCompatButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.webview;
      // The WebView is found like any other view; finding it does not configure it or load a page.
      final WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      // The root is cast to CardView only after every child has been found, so a root of another
      // type throws ClassCastException here.
      return new DialogWebviewBinding((CardView) rootView, errorMsg, errorView, progressBar,
          refreshButton, toolbar, webview);
    }
    // Turns the id left in id after the failed lookup into its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
