/*
 * Holds typed references to the views of the drama list screen: a nested binding for the included
 * list block, and the filter bar with its five spinners. The constructor only stores what a
 * subclass passes to it. This class offers a single inflate factory, and that factory needs both
 * the parent and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.spinner.NiceSpinner;

/**
 * Binding of fragment_drama_list: the drama list with its filter bar (distance, member count,
 * type, tags, sort). FilterPanelBinding is its Impl.
 */
public abstract class FragmentDramaListBinding extends ViewDataBinding {
    /**
     * The included list layout is exposed as its own binding, so its list, progress indicator and
     * message views are reached through this field.
     */
    @NonNull
    public final CommonListBinding commonList;
    @NonNull
    public final ConstraintLayout filterContainer;
    @NonNull
    public final NiceSpinner distanceSpinner;
    @NonNull
    public final LinearLayoutCompat filterGroup;
    @NonNull
    public final NiceSpinner memberSpinner;
    @NonNull
    public final NiceSpinner sortSpinner;
    @NonNull
    public final NiceSpinner tagSpinner;
    @NonNull
    public final NiceSpinner typeSpinner;

    protected FragmentDramaListBinding(Object bindingComponent, View root, int localFieldCount,
            CommonListBinding commonList, ConstraintLayout filterContainer, NiceSpinner distanceSpinner,
            LinearLayoutCompat filterGroup, NiceSpinner memberSpinner, NiceSpinner sortSpinner,
            NiceSpinner tagSpinner, NiceSpinner typeSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.commonList = commonList;
        this.filterContainer = filterContainer;
        this.distanceSpinner = distanceSpinner;
        this.filterGroup = filterGroup;
        this.memberSpinner = memberSpinner;
        this.sortSpinner = sortSpinner;
        this.tagSpinner = tagSpinner;
        this.typeSpinner = typeSpinner;
    }

    @NonNull
    public static FragmentDramaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic result is cast to this type, so the binding registered for
        // fragment_drama_list must extend this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_drama_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
