/*
 * Declares the binding for one login row: an avatar, a name and an icon inside a constraint
 * layout, plus bindable variables for the member and its click and long-click listeners. Concrete
 * subclasses implement the three setters. The inflate overloads inflate the row layout through the
 * default component with no parent, which leaves attaching the row to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import member.MemberInfo;

public abstract class LoginItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedRectangleImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView iconView;

  @Bindable
  public MemberInfo mItem;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public View.OnLongClickListener mLongClickListener;

  /**
   * The avatar frame and the inner container are accepted but not kept, so only the four views
   * held as fields can be reached through this class.
   */
  public LoginItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RoundedRectangleImageView avatarImage, FrameLayout avatarLayout,
      AppCompatTextView nameText, ConstraintLayout container, AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.iconView = iconView;
  }

  /**
   * Sets the member shown in the row; may be null. (Layout variables member, onClick, onLongClick:
   * the names PhoneLoginFragment calls.)
   */
  public abstract void setMember(@Nullable MemberInfo item);

  public abstract void setOnClick(@Nullable View.OnClickListener clickListener);

  public abstract void setOnLongClick(@Nullable View.OnLongClickListener longClickListener);

  @NonNull
  public static LoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the row's own layout parameters are not resolved against any container,
    // and the row comes back unattached.
    return inflateInternal(inflater, R.layout.login_item, null, false, component);
  }
}
