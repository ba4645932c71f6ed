/*
 * Abstract binding for a user profile header. It holds typed references to the profile's text
 * views, image views and layouts, plus a MemberInfo user and six click listeners. The getters
 * return the stored values, while the setters are abstract so that ProfileBinding can record each
 * value, mark its dirty bit and request a rebind. The constructor only stores view references, and
 * every view update happens in the subclass's executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import member.MemberInfo;

public abstract class ProfileBaseBinding extends ViewDataBinding {

  public final AppCompatTextView coinText;
  public final LinearLayoutCompat coinLayout;
  public final AppCompatTextView followCountText;
  public final LinearLayoutCompat followLayout;
  /**
   * The user last passed to setUser, read by the subclass at bind time. It may be null.
   */
  public MemberInfo mUser;

  /**
   * Returns mUser as last set, or null before setUser has run.
   */
  public MemberInfo getUser() {
    return mUser;
  }
  public final AppCompatTextView bioText;
  public final LinearLayoutCompat fansLayout;
  public final AppCompatTextView fansCountText;
  public final AppCompatTextView zanText;
  public final AppCompatTextView signatureText;
  public final AppCompatImageView followIcon;
  public final AppCompatTextView idText;
  public final AppCompatImageView genderIcon;
  public final LinearLayoutCompat zanLayout;
  /**
   * Like the other listener fields, this is written by a subclass setter and read in its
   * executeBindings. The getter below only returns it.
   */
  public View.OnClickListener mOnZanClick;

  /**
   * Returns the stored listener, or null if none has been set.
   */
  public View.OnClickListener getOnZanClick() {
    return mOnZanClick;
  }
  public final LinearLayoutCompat avatarLayout;
  public final AppCompatTextView usernameText;
  /**
   * Holds the fans listener for the subclass's binding pass.
   */
  public View.OnClickListener mOnFansClick;

  public View.OnClickListener getOnFansClick() {
    return mOnFansClick;
  }
  /**
   * Holds the topic listener for the subclass's binding pass.
   */
  public View.OnClickListener mOnTopicClick;

  public View.OnClickListener getOnTopicClick() {
    return mOnTopicClick;
  }

  public final RoundedRectangleImageView avatarImage;
  public final LinearLayoutCompat topicLayout;
  /**
   * Holds the follow listener for the subclass's binding pass.
   */
  public View.OnClickListener mOnFollowClick;

  public View.OnClickListener getOnFollowClick() {
    return mOnFollowClick;
  }
  public final LinearLayoutCompat socialLayout;
  /**
   * Holds the avatar listener for the subclass's binding pass.
   */
  public View.OnClickListener mOnAvatarClick;

  public View.OnClickListener getOnAvatarClick() {
    return mOnAvatarClick;
  }
  public final AppCompatTextView coinCountText;
  public final LinearLayoutCompat followActionLayout;
  /**
   * Holds the coin listener for the subclass's binding pass.
   */
  public View.OnClickListener mOnCoinClick;

  public View.OnClickListener getOnCoinClick() {
    return mOnCoinClick;
  }
  public final AppCompatTextView nicknameText;

  /**
   * Arguments are positional and their order differs from the field order. A subclass must
   * therefore pass each view at its matching position, as ProfileBinding does from its bindings
   * array.
   */
  public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nicknameText, LinearLayoutCompat avatarLayout, AppCompatTextView fansCountText,
      AppCompatTextView coinStrText, LinearLayoutCompat zanLayout, LinearLayoutCompat topicLayout,
      AppCompatTextView followCountText, AppCompatTextView fansStrText, LinearLayoutCompat followLayout,
      AppCompatTextView coinText, LinearLayoutCompat socialLayout, AppCompatTextView zanText,
      AppCompatImageView followIcon, AppCompatTextView followStrText, LinearLayoutCompat socialInfoLayout,
      LinearLayoutCompat fansLayout, LinearLayoutCompat coinLayout, LinearLayoutCompat followActionLayout,
      AppCompatTextView signatureText, RoundedRectangleImageView avatarImage, ConstraintLayout userDetailLayout,
      AppCompatImageView genderIcon, AppCompatTextView idText, AppCompatTextView usernameText,
      LinearLayoutCompat userNameGroupLayout, AppCompatTextView bioText, LinearLayoutCompat zanContainer,
      AppCompatTextView coinCountText, AppCompatTextView zanStrText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinText = coinText;
    this.coinLayout = coinLayout;
    this.followCountText = followCountText;
    this.followLayout = followLayout;
    this.bioText = bioText;
    this.fansLayout = fansLayout;
    this.fansCountText = fansCountText;
    this.zanText = zanText;
    this.signatureText = signatureText;
    this.followIcon = followIcon;
    this.idText = idText;
    this.genderIcon = genderIcon;
    this.zanLayout = zanLayout;
    this.avatarLayout = avatarLayout;
    this.usernameText = usernameText;

    this.avatarImage = avatarImage;
    this.topicLayout = topicLayout;

    this.socialLayout = socialLayout;

    this.coinCountText = coinCountText;
    this.followActionLayout = followActionLayout;

    this.nicknameText = nicknameText;
  }

  /**
   * Implementations store the user in mUser and schedule a rebind so the profile views follow it.
   */
  public abstract void setUser(MemberInfo user);
  /**
   * Each listener setter is expected to store its value in the matching field and mark it dirty
   * for the next binding pass.
   */
  public abstract void setOnZanClick(View.OnClickListener onZanClick);

  public abstract void setOnFansClick(View.OnClickListener onFansClick);

  public abstract void setOnTopicClick(View.OnClickListener onTopicClick);

  public abstract void setOnFollowClick(View.OnClickListener onFollowClick);

  public abstract void setOnAvatarClick(View.OnClickListener onAvatarClick);

  public abstract void setOnCoinClick(View.OnClickListener onCoinClick);

}
