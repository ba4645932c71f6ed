/*
 * Declares the typed binding for the profile page. It covers a collapsing image and toolbar, a
 * refreshable coordinator, an included profile card binding, a tab layout and a nested view pager,
 * plus bindable values for the user, VIP state, follow status and three click listeners. A
 * concrete subclass implements the setters and applies them to the views. This class keeps the
 * view references, exposes getters for the bindable values, and inflates through the default
 * binding component with the caller's container and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingImageView;
import com.soltetia.jss.base.widget.layout.NestedViewPager;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.soltetia.jss.business.home.me.MeCollapsingToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import member.MemberInfo;

public abstract class MeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final XCollapsingImageView collapsingImage;

  @NonNull
  public final RefreshableCoordinatorLayout refreshLayout;

  @NonNull
  public final View dividerLine;

  /**
   * This is the binding of the included profile card, not a view. The concrete subclass forwards
   * the user to it and runs its pending bindings.
   */
  @NonNull
  public final ProfileBaseBinding userInfo;

  @NonNull
  public final LinearLayoutCompat contentGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final NestedViewPager viewPager;

  @Bindable
  public View.OnClickListener mOnTabClickListener;

  public View.OnClickListener getOnTabClickListener() {
    return mOnTabClickListener;
  }

  @Bindable
  public Boolean mIsVip;

  public Boolean getIsVip() {
    return mIsVip;
  }

  /**
   * Boxed, so it is null until a status is set; no range is checked here.
   */
  @Bindable
  public Integer mFollowStatus;

  @Bindable
  public View.OnClickListener mOnSettingClickListener;

  public View.OnClickListener getOnSettingClickListener() {
    return mOnSettingClickListener;
  }

  @Bindable
  public View.OnClickListener mOnFollowClickListener;

  public View.OnClickListener getOnFollowClickListener() {
    return mOnFollowClickListener;
  }

  @Bindable
  public MemberInfo mUser;

  /**
   * The app bar, the scroll view and the collapsing toolbar layout are accepted but not stored, so
   * they can be reached only by looking them up from the root view.
   */
  public MeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, XCollapsingImageView collapsingImage,
      RefreshableCoordinatorLayout refreshLayout, XNestedScrollView detailScrollview,
      View dividerLine, ProfileBaseBinding userInfo, LinearLayoutCompat contentGroup,
      TabLayout tabLayout, MaterialToolbar toolbar, FrameLayout toolbarContainer,
      MeCollapsingToolbarLayout toolbarLayout, AppCompatImageView backgroundImage,
      NestedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingImage = collapsingImage;
    this.refreshLayout = refreshLayout;
    this.dividerLine = dividerLine;
    this.userInfo = userInfo;
    this.contentGroup = contentGroup;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.backgroundImage = backgroundImage;
    this.viewPager = viewPager;
  }

  public abstract void setOnTabClickListener(@Nullable View.OnClickListener onTabClickListener);

  public abstract void setIsVip(@Nullable Boolean isVip);

  public abstract void setFollowStatus(@Nullable Integer followStatus);

  public abstract void setOnSettingClickListener(
      @Nullable View.OnClickListener onSettingClickListener);

  public abstract void setOnFollowClickListener(@Nullable View.OnClickListener onFollowClickListener
      );

  public abstract void setUser(@Nullable MemberInfo user);

  /**
   * getIsVip and isVip both return mIsVip, so either name reads the same value.
   */
  @Nullable
  public Boolean isVip() {
    return mIsVip;
  }

  @Nullable
  public Integer getFollowStatus() {
    return mFollowStatus;
  }

  @Nullable
  public MemberInfo getUser() {
    return mUser;
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so bindings created this way share any
    // component set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }
}
