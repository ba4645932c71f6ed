/*
 * Holds typed references to the views of the common_list layout and creates instances either
 * through the data binding inflater or from a view that is already inflated. The constructor only
 * stores the views it is given, so a subclass that maps them from the layout must pass them in the
 * declared parameter order. Two getters return the list and the title text under other names. One
 * untyped slot holds a value for callers without touching any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.soltetia.jss.R;

/**
 * Binding of common_list, the shared list block (pull-to-refresh list, loading indicator and an
 * empty/error message group); MessageListBinding is its Impl. Other code names it also
 * CommentListView, CommonListBinding2, CommonListView and IncludeSectionBinding.
 */
public abstract class CommonListBinding extends ViewDataBinding {
    /**
     * Every view field is final and is set once in the constructor; the NonNull marks mean each of
     * these views is expected to exist in the layout.
     */
    @NonNull
    public final ConstraintLayout listContainer;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView msgBody;
    @NonNull
    public final ConstraintLayout msgGroup;
    @NonNull
    public final AppCompatImageView msgIcon;
    @NonNull
    public final AppCompatTextView msgTitle;
    @NonNull
    public final CircularProgressIndicator progressBar;
    @NonNull
    public final AppCompatTextView refreshButton;
    @NonNull
    public final SwipeRefreshLayout swipeView;

    /** The moment a detail screen shows above the list; kept only, nothing in the layout reads it. */
    @Nullable
    public Object mMoment;

    /**
     * localFieldCount goes to the base class and tells it how many observable fields this binding
     * watches.
     */
    protected CommonListBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout listContainer, RecyclerView listView, AppCompatTextView msgBody,
            ConstraintLayout msgGroup, AppCompatImageView msgIcon, AppCompatTextView msgTitle,
            CircularProgressIndicator progressBar, AppCompatTextView refreshButton,
            SwipeRefreshLayout swipeView) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
        this.listView = listView;
        this.msgBody = msgBody;
        this.msgGroup = msgGroup;
        this.msgIcon = msgIcon;
        this.msgTitle = msgTitle;
        this.progressBar = progressBar;
        this.refreshButton = refreshButton;
        this.swipeView = swipeView;
    }

    /** The list under the name the search screens and loaders use (listView). */
    @NonNull
    public RecyclerView getRecyclerView() {
        return listView;
    }

    /** The message line under the name CommonListBuilder uses (msgTitle). */
    @NonNull
    public AppCompatTextView getMsgText() {
        return msgTitle;
    }

    /**
     * This only stores the value. It is not a bound variable, so no rebind is requested and no
     * view changes.
     */
    public void setMoment(@Nullable Object moment) {
        this.mMoment = moment;
    }

    @Nullable
    public Object getMoment() {
        return mMoment;
    }

    /**
     * With a null parent and attachToRoot false, the root view comes back unattached and gets no
     * layout parameters from a parent.
     */
    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.common_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id decides which binding class is created, so the cast holds only when the view
     * is the root of an inflated common_list layout.
     */
    @NonNull
    public static CommonListBinding bind(@NonNull View view) {
        return (CommonListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.common_list);
    }
}
