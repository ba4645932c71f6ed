/*
 * Abstract data-binding base that holds one rounded avatar image view and a public click listener
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.base.widget.RoundedRectangleImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    public final RoundedRectangleImageView avatar;

    /**
     * Plain public field: assigning it schedules no rebind and is not pushed to any view by this
     * class.
     */
    public View.OnClickListener clickListener;

    public AvatarBinding(Object bindingComponent, View root, int localFieldCount,
                         RoundedRectangleImageView avatar) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }
}
