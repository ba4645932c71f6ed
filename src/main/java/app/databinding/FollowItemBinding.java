/*
 * Abstract binding for a follow list row built from the follow_item layout. It keeps typed
 * references to the row's views plus four variables: an item click listener, a follow click
 * listener, a badge count and a user. Their setters are left to a subclass that applies them to
 * the views. The static inflate methods create the layout and can attach it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import member.MemberInfo;

import androidx.databinding.DataBindingUtil;

public abstract class FollowItemBinding extends ViewDataBinding {

  public final AppCompatTextView followButton;
  public final AppCompatTextView followTip;
  public final ConstraintLayout itemContainer;
  public final RoundedRectangleImageView avatarImage;
  public final AppCompatImageView verifiedIcon;
  public final AppCompatTextView nameText;
  public final AppCompatImageView arrowIcon;
  public View.OnClickListener mItemClick;
  public View.OnClickListener mFollowClick;
  public Integer mBadgeCount;
  public MemberInfo mUser;

  /**
   * Arguments are positional: the first two text views are stored as followButton and followTip. A
   * subclass must therefore pass the views in exactly this order.
   */
  public FollowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout itemContainer,
      RoundedRectangleImageView avatarImage, FrameLayout frameLayout, AppCompatImageView verifiedIcon,
      AppCompatTextView nameText, ConstraintLayout constraintLayout, AppCompatImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = titleText;
    this.followTip = subtitleText;
    this.itemContainer = itemContainer;
    this.avatarImage = avatarImage;
    this.verifiedIcon = verifiedIcon;
    this.nameText = nameText;
    this.arrowIcon = arrowIcon;
  }

  /**
   * Returns the last value held in mBadgeCount, which is a boxed Integer and may be null.
   */
  public Integer getBadgeCount() {
    return mBadgeCount;
  }
  public abstract void setItemClick(View.OnClickListener onItemClick);
  public abstract void setBadgeCount(Integer badgeCount);

  /**
   * Returns the user last stored in mUser, or null before any user is set.
   */
  public MemberInfo getUser() {
    return mUser;
  }
  public abstract void setUser(MemberInfo user);
  public static FollowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attach) {
    // Delegates to inflateWithComponent with DataBindingUtil's default component.
    return inflateWithComponent(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attach, Object component) {
    // When attach is true the inflated row is added to parent. Otherwise parent only supplies
    // layout parameters and the caller adds the row.
    return inflateInternal(inflater, R.layout.follow_item, parent, attach, component);
  }
  public abstract void setFollowClick(View.OnClickListener onFollowClick);

}
