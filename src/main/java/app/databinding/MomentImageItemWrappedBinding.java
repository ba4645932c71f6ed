/*
 * Holds the image view of a wrapped moment image item and declares setters for a title and a click
 * listener, which a concrete subclass implements. Inflation always goes through inflateInternal
 * with the moment_image_item_wrapped layout and a null parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import androidx.databinding.DataBindingUtil;

public abstract class MomentImageItemWrappedBinding extends ViewDataBinding {
  public String mTitle;

  public android.view.View.OnClickListener mClickListener;

  @NonNull
  public final RoundedRectangleImageView image;

  public MomentImageItemWrappedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRectangleImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static MomentImageItemWrappedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so this is the overload to call unless a custom
    // component is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentImageItemWrappedBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // No parent is passed, so the root is never attached here and gets no layout params from a
    // parent.
    return ViewDataBinding.<MomentImageItemWrappedBinding>inflateInternal(inflater, R.layout.moment_image_item_wrapped, null, false, _bindingComponent);
  }
}
