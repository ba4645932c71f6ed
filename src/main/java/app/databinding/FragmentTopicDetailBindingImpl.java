/*
 * Binds the topic detail header from two TopicInfo values and drives the included moment list.
 * setTopic and setPendingTopic each store a value, set a dirty bit and request a rebind.
 * executeBindings then redraws the whole header whenever any bit is set. It takes the name, show
 * state, description, heat and cover from pendingTopic, and only the member avatars from topic.
 * The included common_list binding takes part in this binding's invalidation, pending check and
 * execution, so a full refresh here also refreshes the list.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.base.widget.appbar.XCollapsingLinearLayout;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;

import java.util.List;

import app.topic.TopicInfo;
import binding.ImageLoader;

/**
 * fragment_topic_detail (TopicDetailFragment): the topic's cover, "#name", description, heat and
 * the avatars of members who showed it, above the topic's moment list (momentList, a common_list
 * include). Shows topic, or pendingTopic (what the opening screen passed) until topic is loaded.
 */
public class FragmentTopicDetailBindingImpl extends FragmentTopicDetailBinding {

    /**
     * Holds 22 binding slots, the number of views mapBindings collects from the layout. Slot 10,
     * the FrameLayout, hosts the include whose binding is placed in slot 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    /**
     * Maps each view id to its slot in the array the second constructor receives, so every cast
     * there depends on these numbers matching the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(10, new String[] {"common_list"}, new int[] {7}, new int[] {R.layout.common_list});
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.action_layout, 6);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(R.id.cover_image_view, 12);
        sViewsWithIds.put(R.id.name_text, 13);
        sViewsWithIds.put(R.id.subtitle_text, 14);
        sViewsWithIds.put(R.id.analytics_layout, 15);
        sViewsWithIds.put(R.id.collapsing_layout, 16);
        sViewsWithIds.put(R.id.count_text, 17);
        sViewsWithIds.put(R.id.avatar_p1, 18);
        sViewsWithIds.put(R.id.avatar_p3, 19);
        sViewsWithIds.put(R.id.avatar_p2, 20);
        sViewsWithIds.put(R.id.blur_topic_cover, 21);
    }

    /**
     * Member avatar views in display order p1, p2, p3. They are built from slots 18, 20, 19
     * because avatar_p3 sits in slot 19 and avatar_p2 in slot 20.
     */
    public final RoundedRectangleImageView[] avatars;

    // dirty flags: 0x1 topic, 0x2 pendingTopic, 0x4 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Entry point for an inflated root: mapBindings walks the view tree once and fills the 22-slot
     * array that the other constructor casts.
     */
    public FragmentTopicDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public FragmentTopicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 1, (LinearLayoutCompat) b[0], (AppCompatTextView) b[1], (AppBarLayout) b[2],
                (AppCompatImageView) b[3], (RefreshableCoordinatorLayout) b[4], (View) b[5], (LinearLayoutCompat) b[6],
                (CommonListBinding) b[7], (AppCompatTextView) b[8], (MaterialToolbar) b[9], (FrameLayout) b[10],
                (XCollapsingToolbarLayout) b[11], (RoundedRectangleImageView) b[12], (AppCompatTextView) b[13],
                (AppCompatTextView) b[14], (LinearLayoutCompat) b[15], (XCollapsingLinearLayout) b[16],
                (AppCompatTextView) b[17], (RoundedRectangleImageView) b[18], (RoundedRectangleImageView) b[19],
                (RoundedRectangleImageView) b[20]);
        this.avatars = new RoundedRectangleImageView[] {(RoundedRectangleImageView) b[18],
                (RoundedRectangleImageView) b[20], (RoundedRectangleImageView) b[19]};
        // blurTopicCover is not among the base constructor's arguments, so it is assigned here
        // from slot 21.
        this.blurTopicCover = (AppCompatImageView) b[21];
        // Sets the tags of the root and of the slot 10 include host to null once mapping has read
        // them.
        this.rootLayout.setTag(null);
        ((View) b[10]).setTag(null);
        // Registers momentList as a child binding of this one.
        setContainedBinding(this.momentList);
        setRootTag(root);
        // Runs last, after every field and the child binding are assigned, because it reaches into
        // momentList and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with only the rebind-all bit; the 0x7 mask in
            // executeBindings treats it the same as a topic or pendingTopic change.
            mDirtyFlags = 0x4L;
        }
        // Passes the invalidation down so the included list also rebinds in full.
        momentList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any header bit means work is pending; otherwise the answer comes from the list, so a
            // clean header with a dirty list still counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return momentList.hasPendingBindings();
    }

    @Override
    public void setTopic(TopicInfo topic) {
        this.mTopic = topic;
        synchronized (this) {
            // The value is stored before the bit is set, so the bind that clears the bit sees the
            // new topic.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPendingTopic(TopicInfo pendingTopic) {
        this.mPendingTopic = pendingTopic;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter call that arrives during this
            // bind sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every one of the three bits redraws all header views; there is no per-field split, so
        // setting topic alone also re-reads pendingTopic.
        if ((dirtyFlags & 0x7L) != 0) {
            // pendingTopic is the topic; topic carries its name and the avatars of its top members.
            TopicInfo shown = mPendingTopic;
            String name = shown != null ? shown.getName() : null;
            // A null name leaves title null, which clears nameText; otherwise the name is placed
            // into the topic_formatter string resource.
            String title = name != null ? this.nameText.getResources().getString(R.string.topic_formatter, name) : null;
            TextViewBindingAdapter.setText(this.nameText, title);
            // A null pendingTopic counts as not shown. When isShown is true the view gets the
            // topic_has_shown text, the circle background and black text; when false it gets
            // topic_show, the round solid background and white text.
            boolean isShown = shown != null && shown.isShown();
            TextViewBindingAdapter.setText(this.titleView, this.titleView.getResources().getString(isShown ? R.string.topic_has_shown : R.string.topic_show));
            this.titleView.setBackgroundResource(isShown ? R.drawable.button_circle_bg_selector_ripple : R.drawable.button_round_solid_bg_selector_ripple);
            this.titleView.setTextColor(this.titleView.getResources().getColor(isShown ? R.color.black : R.color.white));
            TextViewBindingAdapter.setText(this.subtitleText, shown != null ? shown.getDescription() : null);
            TextViewBindingAdapter.setText(this.countText, shown != null ? String.valueOf(shown.getHeat()) : null);
            List<String> images = shown != null ? shown.getImages() : null;
            // Only the first image serves as the cover; a null or empty list gives a null cover.
            String cover = images != null && !images.isEmpty() ? images.get(0) : null;
            // The same default_picture drawable is both the placeholder and the error image for
            // the cover and blur loads.
            Drawable picture = AppCompatResources.getDrawable(this.coverImageView.getContext(), R.drawable.default_picture);
            ImageLoader.loadImage(this.coverImageView, cover, picture, picture);
            // With no cover, the blur view is not touched and keeps whatever it last showed, while
            // the main cover view is still reloaded with a null address.
            if (cover != null) {
                ImageLoader.loadImage(this.blurTopicCover, cover, picture, picture);
            }
            // Avatar addresses come from topic, not pendingTopic, so the count stays 0 until topic
            // is set.
            List<String> members = mTopic != null ? mTopic.getImages() : null;
            int count = members != null ? members.size() : 0;
            Drawable avatar = AppCompatResources.getDrawable(this.coverImageView.getContext(), R.drawable.default_avatar);
            // Shows one avatar per address, up to three, and hides the rest. With 2 addresses,
            // avatars[0] and [1] are made visible and loaded and avatars[2] is GONE; with 5, all
            // three are filled and the last two addresses are ignored.
            for (int i = 0; i < avatars.length; i++) {
                avatars[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
                if (i < count) {
                    ImageLoader.loadImage(avatars[i], members.get(i), avatar, avatar);
                }
            }
        }
        // Runs on every pass, even when no header bit was set, so pending list changes are applied
        // along with the header.
        executeBindingsOn(momentList);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so values reach this binding only through setTopic and
        // setPendingTopic.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field triggers a rebind here; views change only through the setters or
        // invalidateAll.
        return false;
    }
}
