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

import app.comment2.CommentInfo;
import member.MemberInfo;
import androidx.databinding.DataBindingUtil;

/**
 * FragmentCommentDetailBinding
 */
abstract public class FragmentCommentDetailBinding extends ViewDataBinding
{
    /**
     * The non-root views.
     */
    final public  AppBarLayout                  appBarLayout;
    
    /**
     * Set through setViewModel in the subclass, which also marks the binding dirty; writing the
     * field directly does not trigger a rebind.
     */
    protected CommentInfo  mViewModel;
    
    /**
     * Set through setCommentData for the same reason as viewModel.
     */
    protected MemberInfo mCommentData;

    public MemberInfo getCommentData() {
        return mCommentData;
    }

    /**
     * Inner layout #1.
     *
     * @see {@code comment_bottom_bar}
     */
    final public DorbelioSectionBinding commentBottomBar;

    /**
     * Inner layout #2.
     *
     * @see {@code comment_item_rank}
     */
    final public CommentItemRankBinding commentItemRank;
    /**
     * Held for the header text view, which the subclass reads from binding slot 10.
     */
    final public AppCompatTextView          commentHeader;

    /**
     * Inner layout #3.
     *
     * @see {@code common_list}
     */
    final public CommonListBinding commonList;
    
    /**
     * container and scrollView are plain views of this layout, not included layouts.
     */
    final public RefreshableCoordinatorLayout       container;
    final public XNestedScrollView                  scrollView;
    final public View  dividerLine;


    /**
     * Constructs a new {@link FragmentCommentDetailBinding} instance.
     *
     * @param appBarLayout        The appBarLayout
     * @param commentBottomBar    component of commentBottomBar
     * @param commentItemRank component of commentItemRank
     * @param commentHeader       component of commentHeader
     * @param commonList          component of commonList
     * @param container           The container
     * @param scrollView          The scrollView
     * @param dividerLine         The dividerLine
     */
    public FragmentCommentDetailBinding(final Object component, final View rootView,
                                        final int imageLoader,
                                        final AppBarLayout appBarLayout,
                                        final DorbelioSectionBinding commentBottomBar,
                                        final CommentItemRankBinding commentItemRank,
                                        final AppCompatTextView commentHeader,
                                        final CommonListBinding commonList,

                                        final RefreshableCoordinatorLayout container,
                                        final XNestedScrollView scrollView,
                                        final View dividerLine,
                                        final MaterialToolbar toolbar)
    {
        // imageLoader is handed to ViewDataBinding as its third argument; the subclass passes 3.
        super(component, rootView, imageLoader);
        // The toolbar argument is accepted but not stored.
        this.appBarLayout     = appBarLayout;
        this.commentBottomBar = commentBottomBar;
        this.commentItemRank  = commentItemRank;
        this.commentHeader    = commentHeader;
        this.commonList       = commonList;
        this.container = container;
        this.scrollView = scrollView;
        this.dividerLine = dividerLine;
    }

    /**
     * Inflate a FragmentCommentDetailBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated FragmentCommentDetailBinding.
     */
    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull final LayoutInflater inflater,
                                                       final ViewGroup parent, final boolean attach)
    {
        // Uses the default binding component from BindingComponents.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a FragmentCommentDetailBinding, attach it to parent if attach is true, and bind the views.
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
     * @return The instantiated FragmentCommentDetailBinding.
     */
    @Deprecated
    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull final LayoutInflater inflater,
                                                       final ViewGroup parent, final boolean attach,
                                                       final Object component)
    {
        // inflateInternal builds the concrete subclass for fragment_comment_detail and does the
        // attaching itself, unlike the hand-written inflate in the plain bindings.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comment_detail,
                                               parent, attach,
                                               component);
    }

    /**
     * Gets the view model.
     *
     * @return The view model.
     */
    public CommentInfo getViewModel()
    {
        // May be null until setViewModel is called.
        return mViewModel;
    }

    /**
     * Sets the view model
     *
     * @param viewModel
     *         The viewModel.
     */
    abstract public void setViewModel(final CommentInfo viewModel);

    /**
     * Sets the comment data.
     *
     * @param commentData
     *         The comment data
     */
    abstract public void setCommentData(final MemberInfo commentData);

}
