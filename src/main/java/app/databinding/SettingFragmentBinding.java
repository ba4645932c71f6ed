/*
 * Base type of the settings screen's data binding. It exposes the dividers and five clickable
 * setting rows and holds the shared click listener, while a subclass supplies setClickListener.
 * Instances come from the inflate overloads, which route through ViewDataBinding.inflateInternal
 * with the fragment_setting layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;

public abstract class SettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerSpace;

  @NonNull
  public final View dividerSpace2;

  @NonNull
  public final LinearLayoutCompat settingItem1;

  @NonNull
  public final LinearLayoutCompat settingItem2;

  @NonNull
  public final LinearLayoutCompat settingItem3;

  @NonNull
  public final LinearLayoutCompat settingItem4;

  @NonNull
  public final LinearLayoutCompat settingItem5;

  /**
   * Written by the subclass setter; getClickListener returns it as last set, or null before any
   * call.
   */
  public View.OnClickListener mClickListener;

  public SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, View dividerSpace, View dividerSpace2, LinearLayoutCompat settingItem1,
      LinearLayoutCompat settingItem2, LinearLayoutCompat settingItem3,
      LinearLayoutCompat settingItem4, LinearLayoutCompat settingItem5,
      LinearLayoutCompat settingContainer, LinearLayoutCompat settingGroup1,
      MaterialToolbar toolbar) {
    // _localFieldCount is the number of observable fields the binding tracks, and the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Only the divider and row views are kept; the container, group and toolbar arguments reach
    // this constructor, but no field holds them.
    this.dividerLine = dividerLine;
    this.dividerSpace = dividerSpace;
    this.dividerSpace2 = dividerSpace2;
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.settingItem5 = settingItem5;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_setting and returns its binding; the cast fails if that
    // binding is not a SettingFragmentBinding.
    return (SettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }
}
