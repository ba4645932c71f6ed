/*
 * Declares the views and variables of the list item inflated from dorbelio_list_simple_item and
 * leaves setClickListener and setItem to a subclass. The getters return the mClickListener and
 * mItem fields as they stand, null until written. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import androidx.databinding.DataBindingUtil;
import app.house.DorbeLioInfo;

public abstract class DorbelioSimpleItemBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView studioText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final RoundedRectangleImageView coverImage;

  public View.OnClickListener mClickListener;

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public DorbeLioInfo mItem;

  public DorbelioSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRectangleImageView thumbnail, AppCompatImageView ratingIcon, RatingBar ratingBar,
      AppCompatTextView nameText, AppCompatTextView priceText, AppCompatTextView addressText,
      AppCompatImageView favoriteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.nameText = nameText;
    // The view passed as priceText is exposed as studioText, and the thumbnail argument is exposed
    // as coverImage.
    this.studioText = priceText;
    this.addressText = addressText;
    this.coverImage = thumbnail;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setItem(@Nullable DorbeLioInfo item);

  @Nullable
  public DorbeLioInfo getItem() {
    return mItem;
  }

  @NonNull
  public static DorbelioSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static DorbelioSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding returned for this layout is a subclass of this type; anything
    // else fails with ClassCastException.
    return (DorbelioSimpleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dorbelio_list_simple_item, root, attachToRoot, component);
  }
}
