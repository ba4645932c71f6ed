/*
 * Abstract data-binding base for a topic list row. It holds a TopicInfo and a click listener in
 * protected fields, while subclasses implement the setters and decide how each value reaches the
 * views. The static inflate methods build topic_list_item through the data-binding library with
 * the given parent and attach flag, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingUtil;
import app.topic.TopicInfo;

public abstract class TopicListItemBinding extends ViewDataBinding {

    protected TopicInfo mItem;
    protected View.OnClickListener mClickListener;

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * No view references are taken from the layout here, so any access to the row's views happens
     * in subclasses.
     */
    public TopicListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setItem(TopicInfo item);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Returns null until a subclass setter has stored an item.
     */
    public TopicInfo getItem() {
        return this.mItem;
    }

    @Deprecated
    public static TopicListItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
                                                            boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so the layout's binding class must extend
        // TopicListItemBinding.
        return (TopicListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.topic_list_item, root, attachToRoot, bindingComponent);
    }

    public static TopicListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as inflateWithComponent, but using the library's default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
