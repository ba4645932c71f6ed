package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.moment.MomentInfo;
import member.MemberInfo;
import androidx.databinding.DataBindingUtil;

/**
 * FragmentMomentDetailBinding
 */
abstract public class FragmentMomentDetailBinding extends ViewDataBinding
{
    /**
     * The non-root views.
     */
    final public  AppBarLayout                  appBarLayout;

    /**
     * Inner layout #1.
     */
    final public DorbelioSectionBinding          dorbelioSection;
    /**
     * Views are passed in from the subclass and stored unchanged.
     */
    final public  AppCompatTextView                  headerText;
    /**
     * commonList is a CommonListBinding, not one of the numbered inner layouts.
     */
    final public CommonListBinding                  commonList;
    /**
     * container is stored like the other views.
     */
    final public  RefreshableCoordinatorLayout                    container;
    /**
     * scrollView is stored like the other views.
     */
    final public  XNestedScrollView                   scrollView;
    /**
     * dividerLine is held as a plain View.
     */
    final public  View                        dividerLine;

    /**
     * Inner layout #2.
     */
    final public MomentItemBinding              momentItem;
    /**
     * Unlike the comment detail binding, this one stores the toolbar.
     */
    final public  MaterialToolbar              toolbar;

    /**
     * Set through setViewModel so a rebind is requested.
     */
    protected MomentInfo  mViewModel;
    
    /**
     * Set through setMomentData, whose name differs from the field.
     */
    protected MemberInfo mDorbelioData;

    public MemberInfo getDorbelioData() {
        return mDorbelioData;
    }
    

    /**
     * All nine views are stored, one field each.
     */
    public FragmentMomentDetailBinding(final Object component, final View rootView, 
                                       final int imageLoader,
                                       final AppBarLayout appBarLayout,
                                       final DorbelioSectionBinding dorbelioSection,
                                       final AppCompatTextView headerText,
                                       final CommonListBinding commonList,
                                       final RefreshableCoordinatorLayout container,
                                       final XNestedScrollView scrollView,
                                       final View dividerLine,
                                       final MomentItemBinding momentItem,
                                       final MaterialToolbar toolbar)
    {
        // imageLoader is passed to ViewDataBinding unchanged.
        super(component, rootView, imageLoader);
        this.appBarLayout  = appBarLayout;
        this.dorbelioSection = dorbelioSection;
        this.headerText    = headerText;
        this.commonList    = commonList;
        this.container     = container;
        this.scrollView    = scrollView;
        this.dividerLine   = dividerLine;
        this.momentItem    = momentItem;
        this.toolbar       = toolbar;
    }
    
    /**
     * Inflate a FragmentMomentDetailBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated FragmentMomentDetailBinding.
     */
    @NonNull
    public static FragmentMomentDetailBinding inflate(@NonNull final LayoutInflater inflater,
                                                      final ViewGroup parent, final boolean attach)
    {
        // Uses the default binding component.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a FragmentMomentDetailBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     * @param component
     *         The binding component
     *
     * @return The instantiated FragmentMomentDetailBinding.
     */
    @Deprecated
    @NonNull
    public static FragmentMomentDetailBinding inflate(@NonNull final LayoutInflater inflater,
                                                      final ViewGroup parent, final boolean attach,
                                                      final Object component)
    {
        // Builds the concrete binding for fragment_moment_detail.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moment_detail,
                                               parent, attach, component);
    }

    /**
     * Gets the view model.
     *
     * @return The view model.
     */
    public MomentInfo getViewModel()
    {
        // Null until setViewModel is called.
        return mViewModel;
    }

    /**
     * Sets the view model
     *
     * @param viewModel
     *         The viewModel.
     */
    abstract public void setViewModel(final MomentInfo viewModel);

    /**
     * Sets the member data.
     *
     * @param dorbelioData
     *         The member data
     */
    abstract public void setMomentData(final MemberInfo dorbelioData);

}
