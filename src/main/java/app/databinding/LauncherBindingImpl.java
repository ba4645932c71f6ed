/*
 * Concrete launcher binding that shows a MemberInfo's avatar and nickname. setViewModel stores the
 * model, sets bit 0x1 in dirtyFlags under the lock and requests a rebind. executeBindings takes
 * and clears the bits, reads both values once and passes them to the avatar loader and the
 * nickname text view. The constructor maps the layout into a seven-slot array, hands most views to
 * the base class, keeps slot 0 as rootLayout and calls invalidateAll, so the first pass runs even
 * before any model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import binding.ImageLoader;
import member.MemberInfo;

public class LauncherBindingImpl extends ActivityLauncherBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 3 to 6 come from ids. Slots 0 to 2 (root, avatar and nickname) are found by tag,
        // which is why only those three views have their tags cleared in the constructor.
        viewIdMap.put(R.id.logo, 3);
        viewIdMap.put(R.id.app_name, 4);
        viewIdMap.put(R.id.message, 5);
        viewIdMap.put(R.id.user_info, 6);
    }

    /**
     * Bit 0x1 marks the view model and 0x4 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public final LinearLayoutCompat rootLayout;

    public LauncherBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    public LauncherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (RoundedRectangleImageView) bindings[3], (AppCompatTextView) bindings[5], (RoundedRectangleImageView) bindings[1], (LinearLayoutCompat) bindings[6], (AppCompatTextView) bindings[2]);

        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 0x4, which passes the 0x5 mask in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock that setViewModel also takes, so a model
        // set during binding keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MemberInfo viewModel = this.viewModel;
        String viewModelGetAvatar = null;
        String viewModelGetNickname = null;

        long dirtyFlagsAndViewModel = dirtyFlags & 0x5L;
        // With a null model both values stay null. The loader then gets a null URL with the
        // default avatar drawable for both drawable arguments, and the nickname text is set to
        // null.
        if (dirtyFlagsAndViewModel != 0 && viewModel != null) {
            // 头像
            viewModelGetAvatar = viewModel.getAvatar();
            // 昵称
            viewModelGetNickname = viewModel.getNickname();
        }

        if (dirtyFlagsAndViewModel != 0) {
            // 头像
            ImageLoader.loadImage(this.avatar, viewModelGetAvatar, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar), AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar));
            // 昵称
            TextViewBindingAdapter.setText(this.nickname, viewModelGetNickname);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 42 = viewModel (the id notifyPropertyChanged uses below).
        if (variableId == 42) {
            // A value that is not a MemberInfo fails this cast with ClassCastException; any other
            // id is refused with false.
            setViewModel((MemberInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    public void setViewModel(MemberInfo viewModel) {
        // The model is read only in the next executeBindings, not here.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
}
