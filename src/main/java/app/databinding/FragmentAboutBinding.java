/*
 * Abstract data binding for the about screen built from the fragment_about layout. It exposes a
 * subset of the layout's views under field names that differ from the constructor's parameter
 * names, plus one bindable click listener whose setter concrete subclasses implement. The inflate
 * methods create the binding through inflateInternal, using the default DataBindingComponent
 * unless a component is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Holds the view passed as nameTitle.
   */
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Holds the view passed as row1.
   */
  @NonNull
  public final LinearLayoutCompat debugGroup;

  /**
   * Holds the view passed as row2.
   */
  @NonNull
  public final LinearLayoutCompat infoGroup;

  @NonNull
  public final LinearLayoutCompat row3;

  /**
   * Holds the view passed as versionText.
   */
  @NonNull
  public final AppCompatTextView itemHasNewVersion;

  @NonNull
  public final LinearLayoutCompat row4;

  /**
   * Holds the view passed as emailTitle.
   */
  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final LinearLayoutCompat row5;

  @NonNull
  public final LinearLayoutCompat row6;

  @Bindable
  protected View.OnClickListener mClickListener;

    /**
     * Returns the last stored listener, or null before any listener has been stored.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

  /**
   * Views are taken by position, so a caller must pass them in parameter order; the field names do
   * not follow that order, for example debugGroup and infoGroup come from row1 and row2.
   */
  public FragmentAboutBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final AppCompatImageView icon,
      @NonNull final AppCompatTextView nameTitle, @NonNull final LinearLayoutCompat row1,
      @NonNull final LinearLayoutCompat row2, @NonNull final LinearLayoutCompat row3,
      @NonNull final AppCompatTextView versionText, @NonNull final LinearLayoutCompat row4,
      @NonNull final AppCompatImageView avatar, @NonNull final AppCompatTextView emailTitle,
      @NonNull final LinearLayoutCompat row5, @NonNull final LinearLayoutCompat row6,
      @NonNull final RoundedRectangleImageView icon1, @NonNull final LinearLayoutCompat row7,
      @NonNull final LinearLayoutCompat row8, @NonNull final LinearLayoutCompat row9,
      @NonNull final MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameTitle;
    this.debugGroup = row1;
    this.infoGroup = row2;
    this.row3 = row3;
    this.itemHasNewVersion = versionText;
    this.row4 = row4;
    this.emailText = emailTitle;
    this.row5 = row5;
    this.row6 = row6;
  }

  public abstract void setClickListener(@Nullable final View.OnClickListener clickListener);


  @NonNull
  public static FragmentAboutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates fragment_about and returns its binding; attachToRoot decides whether the result is
    // added to root.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }
}
