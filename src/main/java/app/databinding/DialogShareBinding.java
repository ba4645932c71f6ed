/*
 * Binds the dialog_share layout, a list of share and moderation items, and exposes each item as a
 * public view field. The static inflate methods always inflate without a parent. One listener is
 * held for the whole dialog: the concrete binding implements setOnShareClick, and the getter reads
 * it back.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

public abstract class DialogShareBinding extends ViewDataBinding {
    public final LinearLayoutCompat itemDelete;
    public final LinearLayoutCompat itemWechat;
    public final View root;
    public final LinearLayoutCompat itemUnblock;
    public final LinearLayoutCompat itemWechatCircle;
    public final LinearLayoutCompat itemReport;
    public final LinearLayoutCompat itemBlock;
    public final LinearLayoutCompat itemLink;
    /**
     * Starts as null; getOnShareClick returns it as stored.
     */
    protected View.OnClickListener mOnShareClick;

    public View.OnClickListener getOnShareClick() {
        return mOnShareClick;
    }

    /**
     * The views come in the order of their ids (item_block ... item_wechat_circle), each stored in
     * the field of that name.
     */
    public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View root, LinearLayoutCompat itemBlock, LinearLayoutCompat itemDelete
            , LinearLayoutCompat itemLink, LinearLayoutCompat itemReport, LinearLayoutCompat itemUnblock
            , LinearLayoutCompat itemWechat, LinearLayoutCompat itemWechatCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.itemBlock = itemBlock;
        this.itemDelete = itemDelete;
        this.itemLink = itemLink;
        this.itemReport = itemReport;
        this.itemUnblock = itemUnblock;
        this.itemWechat = itemWechat;
        this.itemWechatCircle = itemWechatCircle;
    }

    /**
     * Uses the default component registered with DataBindingUtil.
     */
    public static DialogShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the root gets no layout params
        // from a parent and the caller must attach it. The cast expects the binding made for
        // dialog_share to extend this class.
        return (DialogShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, null, false, component);
    }

    public abstract void setOnShareClick(View.OnClickListener shareClick);

}
