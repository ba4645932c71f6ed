/*
 * Binds the coin-tasks screen layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id in a fixed order and fails on
 * the first one absent. The root itself must be a RefreshableCoordinatorLayout, since bind casts
 * it for both the root reference and the coordinator reference. No lookups happen after bind, so
 * the fields point at whatever views existed in the tree at that moment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.appbar.XCollapsingLinearLayout;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBindings;

public final class CoinTasksBinding {
    @NonNull
    public final RefreshableCoordinatorLayout rootView;

    @NonNull
    public final AppCompatTextView coinView;

    @NonNull
    public final AppCompatTextView coinTipView;

    /**
     * Same object as rootView; bind fills both from the one cast of the root.
     */
    @NonNull
    public final RefreshableCoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayoutCompat contentGroup;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final AppCompatTextView ruleButton;

    @NonNull
    public final FrameLayout toolbarContainer;

    @NonNull
    public final XCollapsingLinearLayout topicHeaderGroup;

    public CoinTasksBinding(@NonNull RefreshableCoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView blurTopicCover,
            @NonNull AppCompatTextView coinView, @NonNull AppCompatTextView coinTipView,
            @NonNull RefreshableCoordinatorLayout coordinatorLayout,
            @NonNull LinearLayoutCompat contentGroup, @NonNull View dividerLine,
            @NonNull AppCompatTextView ruleButton, @NonNull MaterialToolbar toolbar,
            @NonNull FrameLayout toolbarContainer,
            @NonNull XCollapsingToolbarLayout toolbarLayout,
            @NonNull XCollapsingLinearLayout topicHeaderGroup) {
        this.rootView = rootView;
        this.coinView = coinView;
        this.coinTipView = coinTipView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentGroup = contentGroup;
        this.dividerLine = dividerLine;
        this.ruleButton = ruleButton;
        this.toolbarContainer = toolbarContainer;
        this.topicHeaderGroup = topicHeaderGroup;
    }

    @NonNull
    public RefreshableCoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after bind-ready inflation, so a null parent combined with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_coin_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinTasksBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break it still names the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block instead of returning, jumping
        // straight to the error report below; only a pass in which every lookup succeeds reaches
        // the return inside.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.blur_topic_cover;
            AppCompatImageView blurTopicCover = ViewBindings.findChildViewById(rootView, id);
            if (blurTopicCover == null) {
                break missingId;
            }

            id = R.id.coin;
            AppCompatTextView coinView = ViewBindings.findChildViewById(rootView, id);
            if (coinView == null) {
                break missingId;
            }

            id = R.id.coin_tip;
            AppCompatTextView coinTipView = ViewBindings.findChildViewById(rootView, id);
            if (coinTipView == null) {
                break missingId;
            }

            // The coordinator is not searched for by id; the root is cast, so a root of another
            // type throws ClassCastException rather than the missing-view error.
            RefreshableCoordinatorLayout coordinatorLayout = (RefreshableCoordinatorLayout) rootView;

            id = R.id.content_group;
            LinearLayoutCompat contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.rule_button;
            AppCompatTextView ruleButton = ViewBindings.findChildViewById(rootView, id);
            if (ruleButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            XCollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.topic_header_group;
            XCollapsingLinearLayout topicHeaderGroup = ViewBindings.findChildViewById(rootView, id);
            if (topicHeaderGroup == null) {
                break missingId;
            }

            return new CoinTasksBinding((RefreshableCoordinatorLayout) rootView, appBarLayout, blurTopicCover, coinView, coinTipView, coordinatorLayout, contentGroup, dividerLine, ruleButton, toolbar, toolbarContainer, toolbarLayout, topicHeaderGroup);
        }
        // Example: if content_group is absent while app_bar_layout, blur_topic_cover, coin and
        // coin_tip exist, id still holds R.id.content_group, so the message names that resource
        // and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
