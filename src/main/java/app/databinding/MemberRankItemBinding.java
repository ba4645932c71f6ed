/*
 * Abstract binding for the member_rank_item layout. The constructor maps six of its view arguments
 * to fields under names that differ from the parameters. The rank data and its handler are held
 * for an implementing subclass to bind. inflate passes the default binding component to
 * inflateInternal, which inflates the layout and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import androidx.databinding.DataBindingUtil;
import app.topic.MemberRankHandler;
import app.topic.MemberRankData;

public abstract class MemberRankItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView rankView;
    public final AppCompatTextView nameView;
    public final RoundedRectangleImageView avatarView;
    public final AppCompatImageView badgeView;
    public final AppCompatTextView scoreView;

    /** Click listener of the row: gets the row's MemberRankHandler. */
    protected MemberRankData mMemberRank;
    /**
     * Held next to the rank data; assigned by the subclass's setMemberRankHandler and returned by
     * getMemberRankHandler.
     */
    protected MemberRankHandler mMemberRankHandler;

    public MemberRankData getMemberRank() {
        return mMemberRank;
    }

    public MemberRankHandler getMemberRankHandler() {
        return mMemberRankHandler;
    }


    /**
     * Arguments are matched by position, so a subclass must pass the views in this order.
     */
    public MemberRankItemBinding(Object bindingComponent, View root, int viewCount,
            ConstraintLayout rootLayout,
            AppCompatTextView championView,
            AppCompatTextView viceChampionView,
            AppCompatTextView thirdView,
            RoundedRectangleImageView championImage,
            FrameLayout thirdImageLayout,
            AppCompatImageView starView,
            AppCompatTextView winnerText,
            ConstraintLayout winnerLayout) {
        super(bindingComponent, root, viewCount);
        this.rootLayout = rootLayout;
        // Fields take differently named parameters: rankView is championView, nameView is
        // viceChampionView, avatarView is championImage, badgeView is starView and scoreView is
        // winnerText.
        this.rankView = championView;
        this.nameView = viceChampionView;
        this.avatarView = championImage;
        this.badgeView = starView;
        this.scoreView = winnerText;
    }

    public abstract void setMemberRank(MemberRankData memberRank);

    public abstract void setMemberRankHandler(MemberRankHandler memberRankHandler);

    public static MemberRankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so its registered binding adapters apply.
        return inflateInternal(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberRankItemBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while member_rank_item produces this class; any other layout throws
        // ClassCastException.
        return (MemberRankItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_rank_item, parent, attachToRoot, bindingComponent);
    }
}
