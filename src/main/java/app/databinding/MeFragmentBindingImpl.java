/*
 * Implements the profile page binding. The static tables map each tagged or ID'd view to a slot in
 * the array that mapBindings fills, and the constructor casts those slots into the fields. Setters
 * record dirty bits, and executeBindings reads and clears them under the lock. It then loads the
 * user's background into two image views, passes the user to the included card, wires the click
 * listeners, and finally runs the card's own bindings. invalidateAll and hasPendingBindings cover
 * the card as well as this binding.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import binding.ImageLoader;
import member.MemberInfo;

public class MeFragmentBindingImpl extends MeFragmentBinding  {

    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // There are 15 slots. Slots 0 to 6 hold tagged views, slot 7 holds the
        // user_detail_info_card binding included under the view in slot 2, and slots 8 to 14 hold
        // the views found by ID below.
        sIncludes = new IncludedLayouts(15);
            sIncludes.setIncludes(2
            , new String[]{"user_detail_info_card"}
            , new int[]{7}
            , new int[]{R.layout.user_detail_info_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.divider_line, 11);
        sViewsWithIds.put(R.id.toolbar_container, 12);
        sViewsWithIds.put(R.id.detail_scrollview, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat userInfoGroup;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat followGroup;

    /**
     * Bits are 0x2 for the user, 0x10 for the setting listener, 0x20 for the follow listener, 0x40
     * for the tab listener and 0x100 for a full rebind. The field holds -1 until the constructor's
     * invalidateAll sets 0x100.
     */
    public long dirtyFlags = -1L;
    public MeFragmentBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings( _bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public MeFragmentBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root coordinator, slot 7 is the included card, and slots 8 and up are the
        // views found only by ID. Each cast must match the superclass parameter at its position.
        super(_bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.soltetia.jss.base.widget.appbar.XCollapsingImageView) bindings[5]
            , (com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout) bindings[0]
            , (com.soltetia.jss.base.widget.layout.XNestedScrollView) bindings[13]
            , (android.view.View) bindings[11]
            , (ProfileBaseBinding) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (com.soltetia.jss.business.home.me.MeCollapsingToolbarLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.soltetia.jss.base.widget.layout.NestedViewPager) bindings[14]
            );
        this.collapsingImage.setTag(null);
        this.refreshLayout.setTag(null);
        // Registers the included card as a child binding so it is rebound along with this one.
        setContainedBinding(this.userInfo);
        this.contentGroup.setTag(null);
        this.userInfoGroup = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.userInfoGroup.setTag(null);
        this.followGroup = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.followGroup.setTag(null);
        this.toolbar.setTag(null);
        this.backgroundImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // invalidateAll
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        // Resets to the full bit and also invalidates the included card, so one call redraws the
        // whole page.
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override // hasPendingBindings
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card counts too, so callers waiting for a settled page also wait for
        // the profile card.
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // setter
    public void setOnTabClickListener(@Nullable android.view.View.OnClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // setter
    public void setIsVip(@Nullable java.lang.Boolean isVip) {
        this.mIsVip = isVip;
    }

    @Override // setter
    public void setFollowStatus(@Nullable java.lang.Integer followStatus) {
        this.mFollowStatus = followStatus;
    }

    @Override // setter
    public void setOnSettingClickListener(@Nullable android.view.View.OnClickListener onSettingClickListener) {
        this.mOnSettingClickListener = onSettingClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override // setter
    public void setOnFollowClickListener(@Nullable android.view.View.OnClickListener onFollowClickListener) {
        this.mOnFollowClickListener = onFollowClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override // setter
    public void setUser(@Nullable MemberInfo user) {
        this.mUser = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override // executeBindings
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onFollowClickListener = mOnFollowClickListener;
        android.view.View.OnClickListener onSettingClickListener = mOnSettingClickListener;
        // user != null ? user.background : null
        String userBackground = null;
        MemberInfo user = mUser;
        android.view.View.OnClickListener onTabClickListener = mOnTabClickListener;

        // Mask 0x102 means the user changed or a full rebind is pending. A null user leaves
        // userBackground null, so both loads below get a null URL together with the
        // half_transparent drawable and me_default_bg.
        if ((dirtyFlags & 0x102L) != 0) {

                if (user != null) {
                    userBackground = user.getBackground();
                }
        }
        if ((dirtyFlags & 0x102L) != 0) {

            com.soltetia.jss.base.widget.appbar.XCollapsingImageView viewCollapsingImageAndroidColorHalf_transparentCollapsingImageContextDrawablesDrawableResMeDe = this.collapsingImage;
            // The collapsing image gets the rounded load and the background image the plain one,
            // both from the same URL.
            ImageLoader.loadRoundedImage(viewCollapsingImageAndroidColorHalf_transparentCollapsingImageContextDrawablesDrawableResMeDe, userBackground, Converters.convertColorToDrawable(getColorFromResource(this.collapsingImage, R.color.half_transparent)), AppCompatResources.getDrawable(this.collapsingImage.getContext(), R.drawable.me_default_bg));
            // Hands the user to the included card; the card's views change when executeBindingsOn
            // runs at the end of this pass.
            this.userInfo.setUser(user);
            androidx.appcompat.widget.AppCompatImageView viewBackgroundImageAndroidColorHalf_transparentCollapsingImageContextDrawablesDrawableResMeDe = this.backgroundImage;
            ImageLoader.loadImage(viewBackgroundImageAndroidColorHalf_transparentCollapsingImageContextDrawablesDrawableResMeDe, userBackground, Converters.convertColorToDrawable(getColorFromResource(this.backgroundImage, R.color.half_transparent)), AppCompatResources.getDrawable(this.backgroundImage.getContext(), R.drawable.me_default_bg));
        }
        // Each listener block tests its own bit together with 0x100, so changing one listener
        // rewires only its own views.
        if ((dirtyFlags & 0x120L) != 0) {

            this.userInfoGroup.setOnClickListener(onFollowClickListener);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.followGroup.setOnClickListener(onSettingClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.toolbar.setOnClickListener(onTabClickListener);
            this.backgroundImage.setOnClickListener(onTabClickListener);
        }
            // Runs last and unconditionally, so the card applies the user set above in this same
            // pass.
            ViewDataBinding.executeBindingsOn(this.userInfo);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
