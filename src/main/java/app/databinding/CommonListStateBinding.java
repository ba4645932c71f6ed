/*
 * Declares the data-binding base type for the common_list_state layout, exposing its message title
 * and refresh button as final fields. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id. CommonListStateBindingImpl supplies the
 * concrete views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

public abstract class CommonListStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msgTitle;

  @NonNull
  public final AppCompatTextView refreshButton;

  public CommonListStateBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatTextView msgTitle,
      final AppCompatTextView refreshButton) {
    // _localFieldCount is passed on to ViewDataBinding unchanged; CommonListStateBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.msgTitle = msgTitle;
    this.refreshButton = refreshButton;
  }

  @NonNull
  public static CommonListStateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one has been installed
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonListStateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The library inflates the layout by id and returns the binding typed as this class;
    // attachToRoot is passed through unchanged.
    return ViewDataBinding.<CommonListStateBinding>inflateInternal(inflater, R.layout.common_list_state, root, attachToRoot, component);
  }
}
