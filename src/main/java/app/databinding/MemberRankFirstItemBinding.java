/*
 * Abstract data binding for the first-place row of a member ranking. It keeps five views of the
 * row and stores the rank data and handler that a subclass's setters fill. bind attaches it to an
 * already inflated tree. The getters return whatever was last stored, and null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import app.topic.MemberRankData;
import app.topic.MemberRankHandler;
import androidx.databinding.DataBindingUtil;

/**
 * MemberRankFirstItemBinding
 */
abstract public class MemberRankFirstItemBinding extends ViewDataBinding
{
    /**
     * The non-root views.
     */
    final public  ConstraintLayout                   root;
    final public  AppCompatTextView                         rankText;
    final public  RoundedRectangleImageView          avatarView;
    final public  AppCompatImageView                        badgeView;
    /**
     * Filled from the nicknameText argument.
     */
    final public  AppCompatTextView                         nicknameText;
    
    /** Click listener of the place (RankFragment's memberRank). */
    protected MemberRankData mMemberRank;
    
    /**
     * Protected so a subclass's setter can assign it; getMemberRankHandler returns it as is.
     */
    protected MemberRankHandler mMemberRankHandler;

    public MemberRankData getMemberRank() {
        return mMemberRank;
    }

    public MemberRankHandler getMemberRankHandler() {
        return mMemberRankHandler;
    }

    

    /**
     * imageLoader is forwarded to ViewDataBinding as the local field count.
     */
    public MemberRankFirstItemBinding(final Object component, final View rootView, 
                                      final int imageLoader, final ConstraintLayout root,
                                      final AppCompatTextView rankText,
                                      final AppCompatTextView nicknameText,
                                      final RoundedRectangleImageView avatarView,
                                      final FrameLayout userAvatar,
                                      final AppCompatImageView badgeView,
                                      final AppCompatTextView achievementText,
                                      final ConstraintLayout achievementGroup,
                                      final AppCompatImageView crownView)
    {
        super(component, rootView, imageLoader);
        this.root         = root;
        this.rankText     = rankText;
        this.avatarView   = avatarView;
        this.badgeView    = badgeView;
        // This field gets the nicknameText argument.
        this.nicknameText = nicknameText;
    }
    
    @Nullable
    public static MemberRankFirstItemBinding bind(View rootView)
    {
        // Uses the default binding component from DataBindingUtil, which is null unless one was
        // set.
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static MemberRankFirstItemBinding bind(View rootView, Object component)
    {
        // ViewDataBinding.bind resolves the binding for member_rank_first_item on rootView. The
        // cast fails if that layout maps to another binding class, and the result may be null, as
        // the annotation says.
        return (MemberRankFirstItemBinding) ViewDataBinding.bind(
                component, rootView, R.layout.member_rank_first_item);
    }
    
    abstract public void setMemberRank(final MemberRankData memberRank);

    abstract public void setMemberRankHandler(final MemberRankHandler memberRankHandler);

}
