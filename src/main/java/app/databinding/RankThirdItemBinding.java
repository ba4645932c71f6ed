/*
 * Abstract data-binding base for one member_rank_third_item item, which shows a member's rank,
 * avatar and score. bind attaches it to an already inflated view. The concrete binding implements
 * the setters for the rank data and its handler, and the getters read them back from protected
 * fields.
 */
package app.databinding;

import app.topic.MemberRankHandler;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

public abstract class RankThirdItemBinding extends ViewDataBinding {
    public final RoundedRectangleImageView avatarImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView rankIcon;
    public final AppCompatTextView rankText;
    public final AppCompatTextView scoreText;
    /** Click listener of the place (RankFragment's memberRank). */
    protected app.topic.MemberRankData mMemberRank;
    /**
     * Starts as null; getMemberRankHandler returns it as stored.
     */
    protected MemberRankHandler mMemberRankHandler;

    public app.topic.MemberRankData getMemberRank() {
        return mMemberRank;
    }

    public MemberRankHandler getMemberRankHandler() {
        return mMemberRankHandler;
    }


    /**
     * The views arrive in a fixed order from the concrete binding. The constructor keeps
     * rootLayout, rankText, avatarImage, rankIcon and scoreText in fields.
     */
    public RankThirdItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView rankText, AppCompatTextView nickname, RoundedRectangleImageView avatarImage, FrameLayout avatarWrapper, AppCompatImageView rankIcon, AppCompatTextView scoreText, ConstraintLayout memberRoot, AppCompatImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rankText = rankText;
        this.avatarImage = avatarImage;
        this.rankIcon = rankIcon;
        this.scoreText = scoreText;
    }

    /**
     * Uses the default component registered with DataBindingUtil.
     */
    public static RankThirdItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankThirdItemBinding bind(View view, Object component) {
        // ViewDataBinding.bind builds the binding for member_rank_third_item on the given view, so
        // the view must come from that layout. The cast expects the resulting binding to extend
        // this class.
        return (RankThirdItemBinding) ViewDataBinding.bind(component, view, R.layout.member_rank_third_item);
    }

    /**
     * Implemented by the concrete binding, which decides how the value reaches the views; the
     * getter reads the protected field.
     */
    public abstract void setMemberRank(app.topic.MemberRankData memberRank);

    public abstract void setMemberRankHandler(MemberRankHandler memberRankHandler);
}
