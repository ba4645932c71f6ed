package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

/**
 * Base binding for the new-post menu dialog with three menu groups and a close icon.
 */
public abstract class DialogNewPostMenuBinding extends ViewDataBinding {

    public final AppCompatImageView closeIcon;

    public final LinearLayoutCompat bottomMenu;

    public final LinearLayoutCompat middleMenu;

    public final LinearLayoutCompat topMenu;

    public View.OnClickListener mCancelClickListener;

    public View.OnClickListener mMenuItemClickListener;

    /**
     * The group arguments map to top, middle and bottom in order; the new-dorbelio icon is not kept.
     */
    public DialogNewPostMenuBinding(Object component, View root, int index, LinearLayoutCompat newDorbelioGroup, LinearLayoutCompat newFollowGroup, LinearLayoutCompat newMomentGroup, AppCompatImageView newDorbelioIcon, AppCompatImageView closeIcon) {
        super(component, root, index);
        this.topMenu = newDorbelioGroup;
        this.middleMenu = newFollowGroup;
        this.bottomMenu = newMomentGroup;
        this.closeIcon = closeIcon;
    }

    public static DialogNewPostMenuBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewPostMenuBinding inflate(LayoutInflater inflater, Object component) {
        // No parent, so the dialog root is inflated unattached and its params are set where it is
        // shown.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_post_menu, null, false, component);
    }

    /**
     * Sets the menu item click listener to use when binding the view.
     *
     * @param clickListener the menu item click listener to use
     */
    public abstract void setMenuItemClickListener(View.OnClickListener clickListener);

    /**
     * Sets the cancel click listener to use when binding the view.
     *
     * @param clickListener the cancel click listener to use
     */
    public abstract void setCancelClickListener(View.OnClickListener clickListener);
}
