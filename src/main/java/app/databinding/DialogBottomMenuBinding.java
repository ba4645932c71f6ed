/*
 * Holds typed references to the six FrameLayout slots of the bottom menu dialog layout and a click
 * listener variable whose setter the concrete data-binding subclass implements. Both static
 * factories end in a single inflateInternal call that passes no parent and false for attaching, so
 * the caller must place the returned root view into a dialog itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingUtil;

public abstract class DialogBottomMenuBinding extends ViewDataBinding {

    public final FrameLayout firstFrame;

    /**
     * getClickListener returns this field directly, so it reads back whatever a subclass last
     * stored here.
     */
    protected View.OnClickListener mClickListener;

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public final FrameLayout fifthFrame;

    public final FrameLayout fourthFrame;

    public final FrameLayout secondFrame;

    public final FrameLayout sixthFrame;

    public final FrameLayout thirdFrame;

    /**
     * The frames arrive in first-to-sixth order, which differs from the field declaration order,
     * so callers must match views to parameter positions, not to field order.
     */
    public DialogBottomMenuBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame, FrameLayout fourthFrame, FrameLayout fifthFrame, FrameLayout sixthFrame) {
        super(bindingComponent, root, localFieldCount);
        this.firstFrame = firstFrame;

        this.secondFrame = secondFrame;

        this.thirdFrame = thirdFrame;

        this.fourthFrame = fourthFrame;

        this.fifthFrame = fifthFrame;

        this.sixthFrame = sixthFrame;

    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public static DialogBottomMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomMenuBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        
        // With a null parent the view tree is built detached and gets no parent layout parameters;
        // the cast fails with ClassCastException if inflateInternal returns a binding of another
        // class.
        return (DialogBottomMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bottom_menu, null, false, bindingComponent);
    }

}
