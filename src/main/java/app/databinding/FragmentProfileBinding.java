/*
 * Declares the abstract data binding base for the fragment_profile layout. It keeps 16 of the
 * layout's views in public final fields, plus a MemberInfo user and a click listener that getters
 * read back. Instances come from the inflate overloads, which inflate through
 * ViewDataBinding.inflateInternal and cast the result to this type.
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
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;
import member.MemberInfo;

/**
 * Abstract data binding for fragment_profile; the concrete subclass implements setUser and
 * setClickListener.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    /**
     * This field is null until assigned, and getUser returns it as stored.
     */
    public MemberInfo mUser;

  public MemberInfo getUser() {
    return mUser;
  }

    /**
     * getClickListener returns this field as stored.
     */
    public View.OnClickListener mClickListener;

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayoutCompat profileInfoLayout;

    @NonNull
    public final LinearLayoutCompat statsLayout;

    @NonNull
    public final LinearLayoutCompat followLayout;

    @NonNull
    public final LinearLayoutCompat fansLayout;

    @NonNull
    public final LinearLayoutCompat likesLayout;

    @NonNull
    public final LinearLayoutCompat optionsLayout;

    @NonNull
    public final LinearLayoutCompat worksLayout;

    @NonNull
    public final LinearLayoutCompat tabsLayout;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final LinearLayoutCompat actionLayout;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat settingGroupDebug;

    @NonNull
    public final RoundedRectangleImageView avatarImage;

	public FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount
		,AppCompatImageView closeIcon
		,AppCompatTextView titleText
		,LinearLayoutCompat profileInfoLayout
		,LinearLayoutCompat statsLayout
		,LinearLayoutCompat followLayout
		,LinearLayoutCompat sectionLayout
		,LinearLayoutCompat fansLayout
		,LinearLayoutCompat likesLayout
		,LinearLayoutCompat groupLayout
		,LinearLayoutCompat optionsLayout
		,LinearLayoutCompat worksLayout
		,LinearLayoutCompat tabsLayout
		,LinearLayoutCompat contentLayout
		,LinearLayoutCompat actionLayout
		,LinearLayoutCompat bottomLayout
		,AppCompatTextView nameText
		,LinearLayoutCompat itemLayout
		,LinearLayoutCompat entryLayout
		,LinearLayoutCompat blockLayout
		,LinearLayoutCompat settingGroupDebug
		,MaterialToolbar toolbar
		,RoundedRectangleImageView avatarImage) {
        // Of the 22 views passed in, sectionLayout, groupLayout, itemLayout, entryLayout,
        // blockLayout and toolbar are not stored, so they cannot be reached through this binding.
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.profileInfoLayout = profileInfoLayout;
        this.statsLayout = statsLayout;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.likesLayout = likesLayout;
        this.optionsLayout = optionsLayout;
        this.worksLayout = worksLayout;
        this.tabsLayout = tabsLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.nameText = nameText;
        this.settingGroupDebug = settingGroupDebug;
        this.avatarImage = avatarImage;
	}

	public abstract void setUser(@Nullable MemberInfo user);

	public abstract void setClickListener(View.OnClickListener listener);

	/**
	 * Inflates the view hierarchy against the LayoutInflater and the ViewGroup parent.
	 *
	 * @param inflater LayoutInflater for inflating resources.
	 * @param parent ViewGroup that will be the parent, used to inflate the correct layout params.
	 * @param attachToParent Whether the inflated view is added to the parent.
	 * @return FragmentProfileBinding The bound view
	 */
	@NonNull
	public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent
		, boolean attachToParent) {
		// Uses DataBindingUtil's default component in place of an explicit one.
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflate with custom DataBindingComponent
	 *
	 * @param bindingComponent The custom DataBindingComponent
	 */
	@Deprecated
	@NonNull
	public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent
		, boolean attachToParent, Object bindingComponent) {
		// The cast holds because inflateInternal returns the binding generated for
		// fragment_profile, which is a subclass of this type.
		return (FragmentProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, parent, attachToParent, bindingComponent);
	}
}
