/*
 * Wraps the dialog_cardstack layout, a LinearLayoutCompat root holding a CardStackView. inflate
 * builds the view tree and hands the root to bind, which looks up the card stack child and either
 * returns the binding or throws naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;
import com.yuyakaido.android.cardstackview.CardStackView;

import androidx.viewbinding.ViewBindings;

public final class DialogCardstackBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CardStackView cardStackView;

  public DialogCardstackBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final CardStackView cardStackView) {
    this.rootView = rootView;
    this.cardStackView = cardStackView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardstackBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardstackBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so parent only supplies layout params here;
    // parent must be non-null when attachToParent is true, or addView throws.
    final View root = inflater.inflate(R.layout.dialog_cardstack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardstackBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.card_stack_view;
      final CardStackView cardStackView = (CardStackView) ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new DialogCardstackBinding((LinearLayoutCompat) rootView, cardStackView);
    }
    // Reached only by the break, so id still holds card_stack_view; getResourceName turns it into
    // the full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
