/*
 * Abstract data-binding base for one ranking row. It holds the views that concrete bindings
 * update, plus the item and two click listeners they bind. inflate resolves
 * R.layout.rank_list_simple_item through ViewDataBinding.inflateInternal and returns the binding
 * the data binding library creates for that layout, while subclasses supply the three setters.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.drama.RankListInfo;
import com.soltetia.jss.R;

public abstract class RankListSimpleItemBinding extends ViewDataBinding {

    public final LinearLayoutCompat countGroup;

    public final AppCompatTextView countLabel;

    public final LinearLayoutCompat sortGroup;

    public final AppCompatTextView sortLabel;

    public final AppCompatTextView titleText;

    public final LinearLayoutCompat typeGroup;

    public final AppCompatTextView typeLabel;

    public RankListInfo mItem;

    public View.OnClickListener mMenuClickListener;

    public View.OnClickListener mItemClickListener;

    /**
     * Receives every view of the row but keeps only the title, the type, count and sort groups and
     * their labels; the outer group, the four icons and the menu label are not stored.
     */
    public RankListSimpleItemBinding(Object component, View root, int index, LinearLayoutCompat group, AppCompatTextView titleText, AppCompatImageView typeIcon, AppCompatImageView countIcon, AppCompatImageView sortIcon, AppCompatImageView menuIcon, LinearLayoutCompat typeGroup, LinearLayoutCompat countGroup, LinearLayoutCompat sortGroup, AppCompatTextView menuLabel, AppCompatTextView typeLabel, AppCompatTextView countLabel, AppCompatTextView sortLabel) {
        super(component, root, index);
        this.titleText = titleText;
        this.typeGroup = typeGroup;
        this.countGroup = countGroup;
        this.sortGroup = sortGroup;
        this.typeLabel = typeLabel;
        this.countLabel = countLabel;
        this.sortLabel = sortLabel;
    }

    /**
     * Uses the default binding component, so callers need not pass one.
     */
    public static RankListSimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankListSimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The boolean decides whether the inflated row is added to parent straight away.
        return ViewDataBinding.inflateInternal(inflater, R.layout.rank_list_simple_item, parent, attachToParent, component);
    }

    /**
     * Returns whatever mItem holds, which is null until something assigns it.
     */
    public RankListInfo getItem() {
        return mItem;
    }

    /**
     * Sets the show click listener to use when binding the view.
     *
     * @param clickListener the show click listener to use
     */
    public abstract void setShowClickListener(View.OnClickListener clickListener);

    /**
     * Sets the click listener to use when binding the view.
     *
     * @param clickListener the click listener to use
     */
    public abstract void setItemClickListener(View.OnClickListener clickListener);

    /**
     * Sets the item to use when binding the view.
     *
     * @param item the item to use
     */
    public abstract void setItem(RankListInfo item);
}
