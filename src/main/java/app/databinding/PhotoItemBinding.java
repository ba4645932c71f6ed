/*
 * Declares the binding for a photo tile with a rounded photo view and an icon view, plus bindable
 * values for the image URL and two click listeners that a concrete subclass applies. The inflate
 * overloads inflate the tile layout through the default component with no parent and return it
 * unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

public abstract class PhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RoundedRectangleImageView photoView;

  @Bindable
  public String mUrl;

  /**
   * The item listener and the image listener are kept apart so the photo and the icon can carry
   * different handlers.
   */
  @Bindable
  public View.OnClickListener mItemClickListener;

  @Bindable
  public View.OnClickListener mImageClickListener;

  public PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, RoundedRectangleImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.photoView = photoView;
  }

  public abstract void setUrl(@Nullable String url);

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  public abstract void setImageClickListener(@Nullable View.OnClickListener imageClickListener);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.photo_item, null, false, component);
  }
}
