/*
 * View binding for a confirmation dialog card with cancel and confirm buttons, a text field and a
 * tip text. inflate builds the layout detached and adds it to the parent itself only when asked.
 * bind then looks up each required child by id in a fixed order, stops at the first missing one
 * and throws a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.soltetia.jss.R;

import androidx.viewbinding.ViewBindings;

public final class DialogUnregisterConfirmBinding {
  /**
   * bind casts the layout root to CardView, so a layout with any other root type fails with a
   * ClassCastException.
   */
  public final CardView rootView;

  public final AppCompatTextView cancelButton;

  public final AppCompatTextView confirmButton;

  public final EditText editText;

  // tipContent is required to be present but is not kept
  public DialogUnregisterConfirmBinding(CardView rootView,
      AppCompatTextView cancelButton, AppCompatTextView confirmButton,
      EditText editText, AppCompatTextView tipContent) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editText = editText;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static DialogUnregisterConfirmBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogUnregisterConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself. Attaching is done by
    // addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_unregister_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUnregisterConfirmBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edittext_view;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tip_content;
      AppCompatTextView tipContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      return new DialogUnregisterConfirmBinding((CardView) rootView, cancelButton,
          confirmButton, editText, tipContent);
    }
    // Reached only through a break; the resource name makes the error point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
