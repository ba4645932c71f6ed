/*
 * Exposes typed references to the views of the login and register form layout, plus a MemberInfo
 * variable named user whose setter the concrete data-binding subclass implements. The constructor
 * stores most view arguments under field names that differ from the argument names, so each field
 * refers to the view passed in its paired argument, not to one sharing its name. Instances come
 * from the static inflate factories. The three-argument factory forwards to the four-argument one,
 * which inflates fragment_login_register through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.CountDownTextView;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;
import member.MemberInfo;

public abstract class FragmentLoginRegisterBinding extends ViewDataBinding {

    public final EditText nickName;

    public final AppCompatImageView clearNickName;

    /**
     * getUser returns this field directly, with no copy and no fallback value.
     */
    protected MemberInfo mUser;

    public MemberInfo getUser() {
        return mUser;
    }

    public final AppCompatTextView submitText;

    public final LinearLayoutCompat passwordLayout;

    public final EditText phoneNumber;

    public final LinearLayoutCompat bindPhoneNumber;

    public final RoundedRectangleImageView avatarView;

    public final LinearLayoutCompat codeLayout;

    public final CountDownTextView countdownButton;

    public final AppCompatImageView clearPhoneNumber;

    public final EditText codeInput;

    public final AppCompatTextView registerText;

    public final AppCompatTextView birthDay;

    public final AppCompatImageView sendCodeIcon;

    public final AppCompatTextView sendCodeText;

    public final AppCompatTextView toggleText;

    public final AppCompatImageView toggleIcon;

    /**
     * Argument to field mapping: accountInput becomes nickName, clearAccountButton becomes
     * clearNickName, passwordInput becomes phoneNumber, formLayout becomes bindPhoneNumber, bg
     * becomes avatarView, showPasswordButton becomes clearPhoneNumber and titleView becomes
     * birthDay; the remaining stored arguments keep their own names.
     */
    public FragmentLoginRegisterBinding(Object bindingComponent, View root, int localFieldCount, RoundedRectangleImageView bg, LinearLayoutCompat formLayout, AppCompatTextView titleView, AppCompatImageView clearAccountButton, AppCompatImageView showPasswordButton, CountDownTextView countdownButton, LinearLayoutCompat codeLayout, AppCompatImageView sendCodeIcon, AppCompatTextView sendCodeText, LinearLayoutCompat passwordLayout, AppCompatImageView toggleIcon, AppCompatTextView toggleText, EditText accountInput, EditText passwordInput, AppCompatTextView submitText, AppCompatTextView registerText, MaterialToolbar toolbar, EditText codeInput) {
        super(bindingComponent, root, localFieldCount);
        this.nickName = accountInput;

        this.clearNickName = clearAccountButton;

        this.submitText = submitText;

        this.passwordLayout = passwordLayout;

        this.phoneNumber = passwordInput;

        this.bindPhoneNumber = formLayout;

        this.avatarView = bg;

        this.codeLayout = codeLayout;

        this.countdownButton = countdownButton;

        this.clearPhoneNumber = showPasswordButton;

        this.codeInput = codeInput;

        this.registerText = registerText;

        this.birthDay = titleView;

        this.sendCodeIcon = sendCodeIcon;

        this.sendCodeText = sendCodeText;

        this.toggleText = toggleText;

        this.toggleIcon = toggleIcon;

    }

    public abstract void setUser(MemberInfo user);

    /**
     * Supplies the default binding component from DataBindingUtil, so callers need not pass one.
     */
    public static FragmentLoginRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        
        // When attachToRoot is true the inflated view is added to root, so root must then be
        // non-null; a false value still lets root supply layout parameters.
        return (FragmentLoginRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_register, root, attachToRoot, bindingComponent);
    }

}
