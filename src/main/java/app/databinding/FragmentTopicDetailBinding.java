/*
 * Gives typed access to the views of the topic detail screen: a collapsing app bar, a toolbar,
 * three avatar images, a nested CommonListBinding and a refreshable coordinator layout. It also
 * declares two TopicInfo variables, topic and pendingTopic, whose setters the concrete
 * data-binding subclass implements. The matching getters return the protected fields mTopic and
 * mPendingTopic directly. The static factories build instances by inflating fragment_topic_detail
 * through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.base.widget.appbar.XCollapsingLinearLayout;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;
import app.topic.TopicInfo;

public abstract class FragmentTopicDetailBinding extends ViewDataBinding {

    public final XCollapsingLinearLayout collapsingLayout;

    public final LinearLayoutCompat memberGroup;

    public AppCompatImageView blurTopicCover;

    public final AppCompatTextView countText;

    public final AppBarLayout appBar;

    public final RoundedRectangleImageView avatarOne;

    public final RoundedRectangleImageView avatarThree;

    public final RoundedRectangleImageView avatarTwo;

    public final AppCompatImageView backButton;

    public final View divider;

    public final AppCompatTextView subtitleText;

    public final LinearLayoutCompat rootLayout;

    public final LinearLayoutCompat actionLayout;

    /**
     * Held as a CommonListBinding object rather than a View, so the list's inner views are reached
     * through that object's members.
     */
    public final CommonListBinding momentList;

    public final AppCompatTextView titleText;

    public final AppCompatTextView nameText;

    public final FrameLayout frameContainer;

    public final RefreshableCoordinatorLayout refreshLayout;

    public final MaterialToolbar toolbar;

    /**
     * getPendingTopic reads this field, and it is kept apart from mTopic, so the binding holds a
     * pending topic and a current topic at the same time.
     */
    protected TopicInfo mPendingTopic;

    public TopicInfo getPendingTopic() {
        return mPendingTopic;
    }

    public final AppCompatTextView titleView;

    public final RoundedRectangleImageView coverImageView;

    protected TopicInfo mTopic;

    /**
     * analyticsLayout is stored as memberGroup and tabsView as momentList, while avatarP1,
     * avatarP2 and avatarP3 become avatarOne, avatarTwo and avatarThree. The avatar parameters
     * come in the order P1, P3, P2, so callers must pass the third avatar before the second.
     */
    public FragmentTopicDetailBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat rootLayout, AppCompatTextView titleView, AppBarLayout appBar, AppCompatImageView backButton, RefreshableCoordinatorLayout refreshLayout, View divider, LinearLayoutCompat actionLayout, CommonListBinding tabsView, AppCompatTextView titleText, MaterialToolbar toolbar, FrameLayout frameContainer, XCollapsingToolbarLayout collapsingToolbar, RoundedRectangleImageView coverImageView, AppCompatTextView nameText, AppCompatTextView subtitleText, LinearLayoutCompat analyticsLayout, XCollapsingLinearLayout collapsingLayout, AppCompatTextView countText, RoundedRectangleImageView avatarP1, RoundedRectangleImageView avatarP3, RoundedRectangleImageView avatarP2) {
        super(bindingComponent, root, localFieldCount);
        this.collapsingLayout = collapsingLayout;
        this.memberGroup = analyticsLayout;

        this.countText = countText;

        this.appBar = appBar;

        this.avatarOne = avatarP1;

        this.avatarThree = avatarP3;

        this.avatarTwo = avatarP2;

        this.backButton = backButton;

        this.divider = divider;

        this.subtitleText = subtitleText;

        this.rootLayout = rootLayout;

        this.actionLayout = actionLayout;

        this.momentList = tabsView;

        this.titleText = titleText;

        this.nameText = nameText;

        this.frameContainer = frameContainer;

        this.refreshLayout = refreshLayout;

        this.toolbar = toolbar;

        this.titleView = titleView;

        this.coverImageView = coverImageView;

    }

    public abstract void setTopic(TopicInfo topic);

    /**
     * Returns mTopic as stored, with no copy, so changes to the returned object are seen through
     * this binding too.
     */
    public TopicInfo getTopic() {
        return mTopic;
    }

    public abstract void setPendingTopic(TopicInfo pendingTopic);

    public static FragmentTopicDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default binding component, then defers to the overload that
        // performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTopicDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        
        // If the binding built for the layout is not of this type, the cast throws
        // ClassCastException; with attachToRoot true, root must be non-null.
        return (FragmentTopicDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_topic_detail, root, attachToRoot, bindingComponent);
    }

}
