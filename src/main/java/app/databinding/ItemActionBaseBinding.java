/*
 * Abstract binding base for an action item that holds one click listener, which concrete
 * subclasses store and apply to their views through setClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActionBaseBinding extends ViewDataBinding {

  public View.OnClickListener mClickListener;

  public ItemActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView actionText,
      AppCompatImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
