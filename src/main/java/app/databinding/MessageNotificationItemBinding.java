/*
 * Declares the data-binding base for the message_notification_item layout. It exposes the title
 * and time text views and two ConstraintLayouts named actionLayout and visibleLayout. It also
 * holds two bindable values, a MessageNotificationInfo item and a click listener. Each has a
 * protected field and a public getter, and its abstract setter is left to the concrete binding
 * class. Both inflate overloads end in ViewDataBinding.inflateInternal with this layout's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import message.model.MessageNotificationInfo;

public abstract class MessageNotificationItemBinding extends ViewDataBinding {
  /**
   * Protected so the implementing class can assign it; getClickListener returns it as is, null
   * until it is set.
   */
  @Nullable
  protected View.OnClickListener mClickListener;

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * getData returns this field directly, so it is null until the implementing class stores an
   * item.
   */
  @Nullable
  protected MessageNotificationInfo mData;

  @NonNull
  public final ConstraintLayout visibleLayout;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameters follow the order in which the implementing class passes the views, which
   * differs from the field order. Both must be changed together.
   */
  public MessageNotificationItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatTextView detailsText,
      final ConstraintLayout itemLayout, final AppCompatTextView titleText,
      final ConstraintLayout actionLayout, final AppCompatTextView timeText,
      final ConstraintLayout visibleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.visibleLayout = visibleLayout;
    this.timeText = timeText;
    this.actionLayout = actionLayout;
  }

  /**
   * Abstract: how the item reaches the views, and whether a rebind is requested, is decided by the
   * implementing class.
   */
  public abstract void setData(@Nullable MessageNotificationInfo data);

  @Nullable
  public MessageNotificationInfo getData() {
    return mData;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static MessageNotificationItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageNotificationItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates message_notification_item through the library and returns the binding typed as this
    // class.
    return ViewDataBinding.<MessageNotificationItemBinding>inflateInternal(inflater, R.layout.message_notification_item, root, attachToRoot, component);
  }
}
