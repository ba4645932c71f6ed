/*
 * Binds the profile screen. The constructor takes the views that mapBindings collected, by tag for
 * slots below 21 and by id from 21 up, passes most of them to the base class and keeps the text
 * views it writes. setUser and setClickListener store their input, set bit 0x1 or 0x2 and request
 * a rebind. executeBindings reads the user's fields into locals, derives the id text, the gender
 * string and the signature text, and writes the views and the shared listener only for the bits
 * that were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import binding.ImageLoader;
import member.MemberInfo;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for the profile layout: it maps the inflated views into the base class fields and pushes
 * user data and one shared click listener into them whenever the dirty flags say that input
 * changed.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    /**
     * No layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that are found by ID get the slots 21 to 29 of the bindings array. The slots below
        // 21 are filled from tagged views, so these numbers must not overlap them.
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.setting_container, 22);
        sViewsWithIds.put(R.id.setting_group1, 23);
        sViewsWithIds.put(R.id.item_mobile, 24);
        sViewsWithIds.put(R.id.item_gender, 25);
        sViewsWithIds.put(R.id.setting_group2, 26);
        sViewsWithIds.put(R.id.birthday, 27);
        sViewsWithIds.put(R.id.region, 28);
        sViewsWithIds.put(R.id.setting_group_debug, 29);
    }

    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    /**
     * These text views are stored here rather than passed to the base class, and executeBindings
     * writes each of them.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView signature;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userId;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mobile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView birthday;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nickname;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView region;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gender;

    // dirty flag
    public long mDirtyFlags = -1L;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 30 must cover every slot index used, because the highest slot read is 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each index must match the slot that mapBindings filled for that view. A wrong index
        // gives a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[21]
                , (com.soltetia.jss.base.widget.RoundedRectangleImageView) bindings[2]
        );
        // Clearing the tags undoes the binding tags that were placed by the layout, so these views
        // no longer look like unbound binding targets.
        this.closeIcon.setTag(null);
        // profileInfoLayout through optionsLayout are the eleven layouts that receive the shared
        // listener in executeBindings.
        this.profileInfoLayout.setTag(null);
        this.statsLayout.setTag(null);
        this.followLayout.setTag(null);
        this.fansLayout.setTag(null);
        this.likesLayout.setTag(null);
        this.worksLayout.setTag(null);
        this.tabsLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.optionsLayout.setTag(null);
        // Slot 0 is the root, which is cleared here and then tagged by setRootTag below.
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.signature = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.signature.setTag(null);
        this.userId = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.userId.setTag(null);
        this.mobile = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mobile.setTag(null);
        this.birthday = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        this.birthday.setTag(null);
        this.nickname = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.nickname.setTag(null);
        this.region = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.region.setTag(null);
        this.gender = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.gender.setTag(null);
        this.avatarImage.setTag(null);
        // The root must be tagged before the first rebind so that this binding can be found again
        // from its root view.
        setRootTag(root);
        // This sets the 0x4 bit, so the first executeBindings pass applies both the user block and
        // the listener block.
        invalidateAll();
    }

    /**
     * Bit 0x2 marks the listener as changed. The assignment happens outside the lock, but the flag
     * is set inside it, so executeBindings reads a set bit together with the new field.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= (0x2L);
        }
        // The value 36 is the BR id for the listener property. It only has meaning within the BR
        // ids that this module generates.
        notifyPropertyChanged(36);
        // requestRebind schedules a pass instead of binding at once, so setUser followed by
        // setClickListener leaves flags 0x3 and both blocks run in one pass.
        super.requestRebind();
    }

    /**
     * Bit 0x1 marks the user as changed. A null user is allowed and makes the next pass show empty
     * or default values.
     */
    @Override
    public void setUser(@Nullable MemberInfo User) {
        mUser = User;
        synchronized (this) {
            mDirtyFlags |= (0x1L);
        }
        // 42 is the BR id of the user property, the counterpart of 36 for the listener.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * This runs on the UI thread after requestRebind. It applies only the parts whose flag bits
     * are set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during binding
        // sets a new bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at the value used for a null user: null strings, gender 0 and id 0.
        boolean user_isMale = false;
        java.lang.String userRegistry = null;
        java.lang.String stringValueOfUserId = null;
        java.lang.String user_gender = null;
        java.lang.String user_avatar = null;
        java.lang.String user_nickname = null;
        int user_gender1 = 0;
        boolean stringValueOfUserIdIsEmpty = false;
        java.lang.String user_mobile = null;
        java.lang.String user_background = null;
        java.lang.String user_token = null;
        java.lang.String user_signature = null;
        // The listener and user fields are read once here, so a setter that runs later in the pass
        // only affects the next pass, through the bit it sets.
        android.view.View.OnClickListener clickListener = mClickListener;
        MemberInfo user = mUser;
        long user_id = 0;

        // The mask 0x5 is the user bit or the invalidate-all bit. When the user is null, every
        // value keeps its default, so the id becomes "0" and the gender reads as male because the
        // default gender of 0 equals 0.
        if ((dirtyFlags & 0x5L) != 0) {


            // All getters run here, before any view is written; with a null user none of them run
            // and the defaults above stand.
            if (user != null) {
                // read user.avatar
                user_avatar = user.getAvatar();
                // read user.nickname
                user_nickname = user.getNickname();
                // read user.gender
                user_gender1 = user.getGender();
                // read user.token
                user_token = user.getToken();
                // read user.mobile
                user_mobile = user.getMobile();
                // read user.id
                user_id = user.getId();
                // read user.background
                user_background = user.getBackground();
                // read user.signature
                user_signature = user.getSignature();
                // read user.registrationId
                userRegistry = user.getRegistrationId();
            }


            // read user.gender == 0
            user_isMale = (user_gender1) == (0);
            // read String.valueOf(user.id)
            stringValueOfUserId = java.lang.String.valueOf(user_id);


            // Example: gender 0 sets local bit 0x10 and picks profile_gender_male; gender 1 or any
            // other non-zero value sets 0x8 and picks profile_gender_female.
            if ((dirtyFlags & 0x5L) != 0) {
                // Only the local copy changes here. These bits are never written back to
                // mDirtyFlags.
                if (user_isMale) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read user.signature.isEmpty()
            stringValueOfUserIdIsEmpty = (user_signature != null ? user_signature.isEmpty() : false);
            // stringValueOfUserIdIsEmpty holds whether the signature is empty, and a null
            // signature gives false. Example: "" sets local bit 0x40 and shows the hint, while
            // "hello" sets 0x20 and is shown as it is.
            if ((dirtyFlags & 0x5L) != 0) {
                if (stringValueOfUserIdIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read user.gender == 0 ? @string/profile_gender_male : @string/profile_gender_female
            user_gender = ((user_isMale) ? (gender.getResources().getString(R.string.profile_gender_male)) : (gender.getResources().getString(R.string.profile_gender_female)));
        }

        // This uses the same mask as the block above, so the locals it filled are the ones written
        // here. When only the listener bit is set, neither block runs and the views keep their
        // text.
        if ((dirtyFlags & 0x5L) != 0) {

            // The same drawable is passed for both of the last two arguments, and each call
            // resolves a new instance for each argument.
            ImageLoader.loadImage(this.closeIcon, user_background, AppCompatResources.getDrawable(closeIcon.getContext(), R.drawable.me_default_bg), AppCompatResources.getDrawable(closeIcon.getContext(), R.drawable.me_default_bg));
            // An empty signature is replaced by the hint text. A null signature is passed as it
            // is.
            TextViewBindingAdapter.setText(this.signature, ((stringValueOfUserIdIsEmpty) ? (this.signature.getResources().getString(R.string.profile_set_signature_hint)) : (user_signature)));
            // Example: an id of 12345 shows "12345", and a null user shows "0".
            TextViewBindingAdapter.setText(this.userId, stringValueOfUserId);
            TextViewBindingAdapter.setText(this.mobile, userRegistry);
            TextViewBindingAdapter.setText(this.birthday, user_token);
            // The nickname is shown as it is; unlike the signature, an empty or null nickname gets
            // no fallback text.
            TextViewBindingAdapter.setText(this.nickname, user_nickname);
            TextViewBindingAdapter.setText(this.region, user_mobile);
            TextViewBindingAdapter.setText(this.gender, user_gender);
            // A null avatar url is passed on as it is, with default_avatar given for both drawable
            // arguments.
            ImageLoader.loadImage(this.avatarImage, user_avatar, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.default_avatar), AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.default_avatar));
        }


        // The mask 0x6 is the listener bit or the invalidate-all bit. One listener is shared by
        // every clickable layout, so the handler must tell the clicks apart by view.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener is also passed to every layout, so setClickListener(null) replaces
            // the earlier listener on all eleven.
            this.profileInfoLayout.setOnClickListener(clickListener);
            this.statsLayout.setOnClickListener(clickListener);
            this.followLayout.setOnClickListener(clickListener);
            this.fansLayout.setOnClickListener(clickListener);
            this.likesLayout.setOnClickListener(clickListener);
            this.worksLayout.setOnClickListener(clickListener);
            this.tabsLayout.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.actionLayout.setOnClickListener(clickListener);
            this.bottomLayout.setOnClickListener(clickListener);
            this.optionsLayout.setOnClickListener(clickListener);

        }
    }


    /**
     * Any bit left set, including one set by a setter during binding, reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags instead of adding to them. That is enough because 0x4 alone
        // matches both block masks.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
