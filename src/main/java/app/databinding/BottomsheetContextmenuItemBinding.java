/*
 * Holds the data-binding references for one context-menu row: its text view, the bound
 * ContextMenuItem and the ActionClickListener. The static inflate methods build the row from the
 * bottomsheet_contextmenu_item layout through ViewDataBinding.inflateInternal. Concrete subclasses
 * implement setItem and setListener, while getItem and getListener return the protected fields as
 * they stand.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingUtil;
import app.contextmenu.ActionClickListener;
import app.contextmenu.ContextMenuItem;

public abstract class BottomsheetContextmenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Null until a subclass setter assigns it, so getItem returns null on a freshly inflated row.
   */
  @Bindable
  protected ContextMenuItem mItem;

  /**
   * Also null until assigned, so getListener can return null.
   */
  @Bindable
  protected ActionClickListener mListener;

  public BottomsheetContextmenuItemBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable final ContextMenuItem item);

  @Nullable
  public ContextMenuItem getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable final ActionClickListener listener);

  @Nullable
  public ActionClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static BottomsheetContextmenuItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetContextmenuItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The component is passed straight to inflateInternal, which inflates the layout and returns
    // its binding; attachToRoot decides whether the row is added to root.
    return ViewDataBinding.<BottomsheetContextmenuItemBinding>inflateInternal(inflater, R.layout.bottomsheet_contextmenu_item, root, attachToRoot, component);
  }
}
