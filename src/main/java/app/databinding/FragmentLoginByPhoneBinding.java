/*
 * Looks up and holds the views of the phone login screen built from fragment_login_by_phone.
 * inflate loads the layout detached, optionally adds it to the parent, and hands the root to bind.
 * bind finds each required child by id and builds the binding only when all of them are found. The
 * first id that can't be found stops the lookup and is reported by resource name in a
 * NullPointerException. bind also requires agreements, app_name and toolbar, although the binding
 * keeps no field for any of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.CountDownTextView;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for fragment_login_by_phone, with no data-bound expressions. Fields carry the names
 * PhoneLoginFragment uses (logo = debugUnlock, login_item_group = memberList). The rootView field
 * must be a LinearLayoutCompat, because bind casts the root to that type.
 */
public final class FragmentLoginByPhoneBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Several fields take the value of a differently named constructor argument: agreeText comes
   * from agreeTipText, countDown from countDownText, hostTip from hostTipText, login from
   * loginButton and wechatLogin from loginByWechat.
   */
  @NonNull
  public final AppCompatImageView agreeCheck;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatImageView clearPhoneNumber;

  @NonNull
  public final CountDownTextView countDown;

  @NonNull
  public final AppCompatTextView hostTip;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final LinearLayoutCompat wechatLogin;

  @NonNull
  public final LinearLayoutCompat memberList;

  @NonNull
  public final RoundedRectangleImageView debugUnlock;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final AppCompatTextView privacyAgreement;

  @NonNull
  public final HorizontalScrollView switchContent;

  @NonNull
  public final AppCompatTextView switchTip;

  @NonNull
  public final AppCompatTextView userAgreement;

  @NonNull
  public final EditText verifyCode;

  /**
   * agreements, appName and toolbar are accepted so that bind can pass every view it required, but
   * they are not stored. Every other argument is kept in a field.
   */
  public FragmentLoginByPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView agreeCheck, @NonNull AppCompatTextView agreeTipText,
      @NonNull LinearLayoutCompat agreements, @NonNull AppCompatImageView appName,
      @NonNull AppCompatImageView clearPhoneNumber, @NonNull CountDownTextView countDownText,
      @NonNull AppCompatTextView hostTipText, @NonNull AppCompatTextView loginButton,
      @NonNull LinearLayoutCompat loginByWechat, @NonNull LinearLayoutCompat loginItemGroup,
      @NonNull RoundedRectangleImageView logo, @NonNull EditText phoneNumber,
      @NonNull AppCompatTextView privacyAgreement, @NonNull HorizontalScrollView switchContent,
      @NonNull AppCompatTextView switchTip, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView userAgreement, @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.agreeText = agreeTipText;
    this.clearPhoneNumber = clearPhoneNumber;
    this.countDown = countDownText;
    this.hostTip = hostTipText;
    this.login = loginButton;
    this.wechatLogin = loginByWechat;
    this.memberList = loginItemGroup;
    this.debugUnlock = logo;
    this.phoneNumber = phoneNumber;
    this.privacyAgreement = privacyAgreement;
    this.switchContent = switchContent;
    this.switchTip = switchTip;
    this.userAgreement = userAgreement;
    this.verifyCode = verifyCode;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same LinearLayoutCompat that bind received as its root.
    return rootView;
  }

  @NonNull
  public static FragmentLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is still used to build layout params, but the view stays
    // unattached while bind runs on it. Attaching then happens as a separate, explicit step.
    View root = inflater.inflate(R.layout.fragment_login_by_phone, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPhoneBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives a break and names
    // the view that could not be found.
    int id;
    missingId: {
      // Each step stores the id before its lookup, and the order below is the order of the checks.
      // When several views are absent, only the first in this sequence is reported: if both agree
      // and verify_code are absent, the message names agree.
      id = R.id.agree;
      AppCompatImageView agreeCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.agree_tip;
      AppCompatTextView agreeTipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeTipText == null) {
        break missingId;
      }

      id = R.id.agreements;
      LinearLayoutCompat agreements = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (agreements == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatImageView appName = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.clear_phone_number;
      AppCompatImageView clearPhoneNumber = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneNumber == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      CountDownTextView countDownText = (CountDownTextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.host_tip;
      AppCompatTextView hostTipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hostTipText == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatTextView loginButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_by_wechat;
      LinearLayoutCompat loginByWechat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (loginByWechat == null) {
        break missingId;
      }

      id = R.id.login_item_group;
      LinearLayoutCompat loginItemGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (loginItemGroup == null) {
        break missingId;
      }

      id = R.id.logo;
      RoundedRectangleImageView logo = (RoundedRectangleImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      AppCompatTextView privacyAgreement = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.switch_content;
      HorizontalScrollView switchContent = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (switchContent == null) {
        break missingId;
      }

      id = R.id.switch_tip;
      AppCompatTextView switchTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (switchTip == null) {
        break missingId;
      }

      // toolbar must be present for bind to succeed, even though no field keeps a reference to it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      AppCompatTextView userAgreement = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentLoginByPhoneBinding((LinearLayoutCompat) rootView, agreeCheck,
          agreeTipText, agreements, appName, clearPhoneNumber, countDownText, hostTipText,
          loginButton, loginByWechat, loginItemGroup, logo, phoneNumber, privacyAgreement,
          switchContent, switchTip, toolbar, userAgreement, verifyCode);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive either a complete binding or this exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
