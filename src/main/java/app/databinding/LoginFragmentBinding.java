/*
 * Gives typed access to the views of the fragment_login layout, whose root is a
 * LinearLayoutCompat. inflate inflates detached, optionally adds the view to the parent and hands
 * it to bind. bind requires nine ids in order and throws a NullPointerException naming the first
 * one it cannot find. The agreements group and the app name image are checked like the rest but
 * are not exposed as fields.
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

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import androidx.viewbinding.ViewBindings;

public final class LoginFragmentBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView agree;

  @NonNull
  public final AppCompatTextView agreeTip;

  @NonNull
  public final AppCompatTextView loginByPhone;

  @NonNull
  public final LinearLayoutCompat loginByWechat;

  @NonNull
  public final RoundedRectangleImageView logo;

  @NonNull
  public final AppCompatTextView privacyAgreement;

  @NonNull
  public final AppCompatTextView userAgreement;

  public LoginFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView agree,
      @NonNull AppCompatTextView agreeTip, @NonNull LinearLayoutCompat agreements,
      @NonNull AppCompatImageView appName, @NonNull AppCompatTextView loginByPhone,
      @NonNull LinearLayoutCompat loginByWechat, @NonNull RoundedRectangleImageView logo,
      @NonNull AppCompatTextView privacyAgreement, @NonNull AppCompatTextView userAgreement) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeTip = agreeTip;
    this.loginByPhone = loginByPhone;
    this.loginByWechat = loginByWechat;
    this.logo = logo;
    this.privacyAgreement = privacyAgreement;
    this.userAgreement = userAgreement;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent supply layout params without adding the view; with
    // attachToParent true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error below reports the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported; with both logo and
      // user_agreement absent, the message names logo.
      id = R.id.agree;
      AppCompatImageView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agree_tip;
      AppCompatTextView agreeTip = ViewBindings.findChildViewById(rootView, id);
      if (agreeTip == null) {
        break missingId;
      }

      id = R.id.agreements;
      LinearLayoutCompat agreements = ViewBindings.findChildViewById(rootView, id);
      if (agreements == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatImageView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.login_by_phone;
      AppCompatTextView loginByPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginByPhone == null) {
        break missingId;
      }

      id = R.id.login_by_wechat;
      LinearLayoutCompat loginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginByWechat == null) {
        break missingId;
      }

      id = R.id.logo;
      RoundedRectangleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      AppCompatTextView privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      AppCompatTextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat throws ClassCastException when the bound root is any other
      // view type.
      return new LoginFragmentBinding((LinearLayoutCompat) rootView, agree, agreeTip, agreements,
          appName, loginByPhone, loginByWechat, logo, privacyAgreement, userAgreement);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
