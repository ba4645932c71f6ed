/*
 * Abstract data-binding base for the launcher screen. It keeps final references to five views and
 * holds a MemberInfo view model in a protected field. Writing that field and reacting to the
 * change are left to the subclass's setViewModel. The static inflate methods build the
 * activity_launcher layout through the data-binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import member.MemberInfo;

public abstract class ActivityLauncherBinding extends ViewDataBinding {

    public final AppCompatTextView appName;
    public final AppCompatTextView message;
    public final RoundedRectangleImageView avatar;
    public final LinearLayoutCompat userInfo;
    public final AppCompatTextView nickname;

    /**
     * Written by the subclass setter, so getViewModel returns null until a model has been set.
     */
    protected MemberInfo viewModel;

    /**
     * logo is accepted to keep the argument order the subclass passes, but no field stores it.
     */
    public ActivityLauncherBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatTextView appName,
            RoundedRectangleImageView logo,
            AppCompatTextView message,
            RoundedRectangleImageView avatar,
            LinearLayoutCompat userInfo,
            AppCompatTextView nickname) {
        super(bindingComponent, root, localFieldCount);
        this.appName = appName;
        this.message = message;
        this.avatar = avatar;
        this.userInfo = userInfo;
        this.nickname = nickname;
    }

    public abstract void setViewModel(MemberInfo viewModel);

    public MemberInfo getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static ActivityLauncherBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() in a
        // view hierarchy itself.
        return (ActivityLauncherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_launcher, null, false, bindingComponent);
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        // Uses the library's default binding component in place of a caller-supplied one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
