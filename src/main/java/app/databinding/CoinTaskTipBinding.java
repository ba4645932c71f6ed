/*
 * Binds a tip layout: a CardView that holds an icon and a tip text. inflate produces the view
 * tree, with a one-argument form that inflates without a parent, and bind resolves both children
 * by ID before building the binding.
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
import androidx.viewbinding.ViewBindings;

import com.soltetia.jss.R;

public final class CoinTaskTipBinding {

  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView taskTipView;

  public CoinTaskTipBinding(@NonNull CardView rootView,
                             @NonNull AppCompatImageView coinIcon,
                             @NonNull AppCompatTextView taskTipView) {
    this.rootView = rootView;
    this.taskTipView = taskTipView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinTaskTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinTaskTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coin_task_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinTaskTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, icon then tip, so a layout lacking both reports the icon's ID. The
    // icon is required, but only the tip text is kept as a field.
    missingId: {
      id = R.id.coin_icon;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.task_tip;
      AppCompatTextView taskTip = ViewBindings.findChildViewById(rootView, id);
      if (taskTip == null) {
        break missingId;
      }

      return new CoinTaskTipBinding((CardView) rootView, coinIcon, taskTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
