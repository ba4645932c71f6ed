/*
 * Concrete data binding for the comment detail screen. It maps eleven view slots, wires three
 * included layouts as child bindings, and turns the two typed setters into dirty bits.
 * executeBindings uses those bits to push the comment into the bottom bar and rank item, and the
 * member into the bottom bar. mDirtyFlags is guarded by this object's lock: setters and
 * invalidateAll set bits and request a rebind, and executeBindings reads and clears them in one
 * locked step before updating the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;

import app.comment2.CommentInfo;
import member.MemberInfo;
import androidx.databinding.DataBindingComponent;

/**
 * FragmentCommentDetailBindingImpl
 */
public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray                  sViewsWithIds;

    static
    {
        // Eleven slots: 0 to 2 are tagged views, 3 to 5 are the included bindings, and 6 to 10 are
        // views found by id. Each setIncludes call names the slot of the view that contains the
        // include. The root (0) holds comment_bottom_bar in slot 5, footerLayout (1) holds
        // comment_item_rank in slot 3, and scrollView (2) holds common_list in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"comment_bottom_bar"}
                , new int[]{5}
                , new int[]{R.layout.comment_bottom_bar});

        sIncludes.setIncludes(1, new String[]{"comment_item_rank"}
                , new int[]{3}
                , new int[]{R.layout.comment_item_rank});
        sIncludes.setIncludes(2, new String[]{"common_list"}
                , new int[]{4}
                , new int[]{R.layout.common_list});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.divider_line, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.comment_header, 10);
    }

    // views
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout phoneRoot;

    public long mDirtyFlags = -1L;

    public FragmentCommentDetailBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                            @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public FragmentCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings)
    {
        // The 3 goes to ViewDataBinding as the local field count.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (DorbelioSectionBinding) bindings[5]
                , (CommentItemRankBinding) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (CommonListBinding) bindings[4]
                , (RefreshableCoordinatorLayout) bindings[8]
                , (XNestedScrollView) bindings[2]
                , (View) bindings[7]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
        );
        // Links each included binding to this one as a child binding.
        setContainedBinding(this.commentBottomBar);
        setContainedBinding(this.commentItemRank);
        setContainedBinding(this.commonList);
        this.scrollView.setTag(null);
        this.phoneRoot = (ConstraintLayout) bindings[0];
        this.phoneRoot.setTag(null);
        this.footerLayout = (ConstraintLayout) bindings[1];
        this.footerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x20 is the invalidate bit. Both masks in executeBindings cover it, so the next pass
            // pushes both variables. The included bindings are invalidated too because they rebind
            // on their own flags.
            this.mDirtyFlags = 0x20L;
        }
        commentItemRank.invalidateAll();
        commonList.invalidateAll();
        commentBottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        // Pending work in any included binding counts, because executeBindings runs them.
        if (commentItemRank.hasPendingBindings())
        {
            return true;
        }
        if (commonList.hasPendingBindings())
        {
            return true;
        }
        if (commentBottomBar.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public void setViewModel(@Nullable CommentInfo Info)
    {
        this.mViewModel = Info;
        synchronized (this)
        {
            // 0x8 marks the view model. The bit is set under the same lock that executeBindings
            // uses to read and clear the flags.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setCommentData(@Nullable MemberInfo value)
    {
        this.mCommentData = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CommentInfo viewModel = this.mViewModel;
        final MemberInfo dorbelioData = this.mCommentData;

        // 0x30 is the member bit 0x10 plus the invalidate bit 0x20; 0x28 is the view-model bit 0x8
        // plus 0x20. Example: after only setCommentData the flags are 0x10, so 0x10 & 0x28 is 0
        // and only setDorbelioItem runs. Right after construction the flags are 0x20, so both
        // branches run.
        final long commentBottomBarCommentInfo    = dirtyFlags & 0x30L;
        final long commentBottomBarViewModelContr = dirtyFlags & 0x28L;

        if (commentBottomBarViewModelContr != 0)
        {
            // component binding
            commentBottomBar.setDorbelioData(viewModel);
            // component binding
            commentItemRank.setCommentInfo(viewModel);
        }

        if (commentBottomBarCommentInfo != 0)
        {
            // component binding
            commentBottomBar.setDorbelioItem(dorbelioData);
        }
        // Included bindings run on every pass, whether or not a flag here was set, so their own
        // pending changes are applied.
        ViewDataBinding.executeBindingsOn(commentItemRank);
        ViewDataBinding.executeBindingsOn(commonList);
        ViewDataBinding.executeBindingsOn(commentBottomBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }
}
