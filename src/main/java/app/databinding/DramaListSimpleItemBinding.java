/*
 * Abstract data-binding base for a simple drama list item made of an image and a title. The
 * getters read the protected mData and mClickListener fields, which subclass implementations of
 * the abstract setters can assign. inflate resolves the concrete binding through
 * ViewDataBinding.inflateInternal with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import app.drama.DramaInfo;
import androidx.databinding.DataBindingUtil;

public abstract class DramaListSimpleItemBinding extends ViewDataBinding {

    public final RoundedRectangleImageView image;
    public final AppCompatTextView title;

    public DramaListSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedRectangleImageView image
        , AppCompatTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }
    protected DramaInfo mData;
    protected View.OnClickListener mClickListener;

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public static DramaListSimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DramaListSimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal picks the binding for drama_list_simple_item, and the cast requires that
        // binding to extend this class.
        return (DramaListSimpleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drama_list_simple_item, root, attachToRoot, bindingComponent);
    }

    public DramaInfo getData() {
        return mData;
    }

    public abstract void setData(DramaInfo Data);

    public abstract void setClickListener(View.OnClickListener ClickListener);
}
