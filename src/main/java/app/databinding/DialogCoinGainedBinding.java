/*
 * Binds the dialog_coin_gained layout, a CardView with an icon and two text tips. inflate inflates
 * the layout and passes the root to bind, which checks coin_icon, coin_tip and success_tip in that
 * order. It builds the binding only when all three exist, and otherwise throws naming the first id
 * it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.soltetia.jss.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCoinGainedBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView coinTip;

  @NonNull
  public final AppCompatTextView successTip;

  public DialogCoinGainedBinding(@NonNull final CardView rootView,
      @NonNull final AppCompatImageView coinIcon, @NonNull final AppCompatTextView coinTip,
      @NonNull final AppCompatTextView successTip) {
    this.rootView = rootView;
    this.coinTip = coinTip;
    this.successTip = successTip;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Takes no parent, so the card gets no parent-generated layout params and stays detached.
   */
  @NonNull
  public static DialogCoinGainedBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinGainedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached and adds the root afterwards; parent must be non-null when attachToParent
    // is true, or addView throws.
    final View root = inflater.inflate(R.layout.dialog_coin_gained, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinGainedBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the view that failed; for
    // example, a layout lacking only success_tip passes the first two checks and reports
    // success_tip.
    missingId: {
      // The icon is checked first, so a layout missing both the icon and a tip reports the icon.
      id = R.id.coin_icon;
      final AppCompatImageView coinIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_tip;
      final AppCompatTextView coinTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coinTip == null) {
        break missingId;
      }

      id = R.id.success_tip;
      final AppCompatTextView successTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (successTip == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new DialogCoinGainedBinding((CardView) rootView, coinIcon, coinTip, successTip);
    }
    // Builds the message from the full resource name of the id that failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
