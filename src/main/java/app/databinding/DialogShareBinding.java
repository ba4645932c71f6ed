package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

/**
 * Binding for dialog_share; a single onShareClick listener is exposed, meant to serve every share
 * option.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
    public final LinearLayoutCompat shareQq;
    public final LinearLayoutCompat shareSave;
    public final View root;
    public final LinearLayoutCompat shareCopyLink;
    public final LinearLayoutCompat shareMore;
    public final LinearLayoutCompat shareMoments;
    public final LinearLayoutCompat shareWeChat;
    public final LinearLayoutCompat shareWeibo;
    public View.OnClickListener onShareClick;

    /**
     * The constructor parameter names differ from the field names; the assignments below set which
     * view ends up in each field.
     */
    public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View root, LinearLayoutCompat wechatLayout, LinearLayoutCompat qqLayout
            , LinearLayoutCompat weiboLayout, LinearLayoutCompat qqZoneLayout, LinearLayoutCompat copyLinkLayout
            , LinearLayoutCompat copyLayout, LinearLayoutCompat shareLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.shareWeChat = wechatLayout;
        this.shareQq = qqLayout;
        this.shareWeibo = weiboLayout;
        // shareMoments holds the view passed as qqZoneLayout, and shareSave holds the view passed
        // as copyLayout.
        this.shareMoments = qqZoneLayout;
        this.shareCopyLink = copyLinkLayout;
        this.shareSave = copyLayout;
        this.shareMore = shareLayout;
    }

    public static DialogShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareBinding inflate(LayoutInflater inflater, Object component) {
        // Always inflated with no parent and unattached, so the caller must place the root into a
        // dialog itself.
        return (DialogShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, null, false, component);
    }

    public abstract void setOnShareClick(View.OnClickListener shareClick);

}
