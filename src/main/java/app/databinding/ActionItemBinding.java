/*
 * Declares the typed view fields and the addClick variable of the topic_add_item binding, along
 * with the factory methods that inflate or bind that layout. Subclasses fill the fields through
 * the constructor and implement setAddClick, which stores into mAddClick. getAddClick reads that
 * field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

/**
 * Binding of topic_add_item: the "add" chip after the topics in the profile card (icon and label;
 * the whole chip takes addClick). AddActionBinding is its Impl.
 */
public abstract class ActionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addAction;
    @NonNull
    public final LinearLayoutCompat addContainer;
    @NonNull
    public final AppCompatImageView addIcon;

    /**
     * This stays null until a subclass setter stores a listener.
     */
    @Bindable
    protected View.OnClickListener mAddClick;

    protected ActionItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView addAction, LinearLayoutCompat addContainer, AppCompatImageView addIcon) {
        super(bindingComponent, root, localFieldCount);
        this.addAction = addAction;
        this.addContainer = addContainer;
        this.addIcon = addIcon;
    }

    public abstract void setAddClick(@Nullable View.OnClickListener addClick);

    @Nullable
    public View.OnClickListener getAddClick() {
        return mAddClick;
    }

    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a non-null root the layout takes its layout params from that root, and attachToRoot
        // also adds it there.
        return ViewDataBinding.inflateInternal(inflater, R.layout.topic_add_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the chip's own layout_* attributes are ignored until it is added
        // to a parent elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionItemBinding bind(@NonNull View view) {
        // The view must be the root of a topic_add_item layout.
        return (ActionItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.topic_add_item);
    }
}
