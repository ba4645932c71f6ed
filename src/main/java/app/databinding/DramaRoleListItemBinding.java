/*
 * Declares the typed views and bindable variables for one drama role list item, an avatar image
 * and a name text, and leaves the three setters to a concrete subclass. Both inflate overloads end
 * in inflateInternal with the drama_role_list_item layout; the three-argument one supplies the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import app.drama.DramaRole;
import androidx.databinding.DataBindingUtil;

public abstract class DramaRoleListItemBinding extends ViewDataBinding {
  public android.view.View.OnClickListener mClickListener;

  /**
   * Holds whatever value was last stored; getCount returns it as is, null included.
   */
  public Integer mCount;

  public DramaRole mRole;

  @NonNull
  public final RoundedRectangleImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  public DramaRoleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRectangleImageView avatar, AppCompatTextView nameText) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setRole(@Nullable DramaRole role);

  @NonNull
  public static DramaRoleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaRoleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
    return ViewDataBinding.<DramaRoleListItemBinding>inflateInternal(inflater, R.layout.drama_role_list_item, parent, attachToParent, _bindingComponent);
  }
}
