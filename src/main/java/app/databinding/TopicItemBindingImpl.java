/*
 * Binds a topic rank item. A TopicInfo supplies a rank icon, a progress bar and formatted rank
 * text, a highlight state switches the text color and container background, and a click listener
 * sits on the container. Each setter sets one dirty bit (0x1 listener, 0x2 highlighted, 0x4 topic)
 * and requests a rebind. executeBindings snapshots and clears the flags under the lock and updates
 * only the view groups whose mask matches. Every mask includes the invalidate-all bit 0x8, which
 * the constructor sets through invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import binding.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

public class TopicItemBindingImpl extends TopicRankItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: 0 is the container, which is also the root, 1 the rank icon, 2
        // the rank text and 3 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.soltetia.jss.base.widget.SimpleProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rankIcon.setTag(null);
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.rankText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setTopic(@Nullable app.topic.TopicInfo Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.Boolean highlighted = this.mHighlighted;
        app.topic.TopicInfo topic = this.mTopic;
        java.lang.String topicName = null;
        int topicRankIcon = 0;
        int topicProgress = 0;
        int topicMaxProgress = 0;
        int rankTextColor = 0;
        Drawable containerBackground = null;

        // Mask 0xa is highlighted or invalidate-all; both derived values are computed here but
        // applied further down, after the topic views.
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset highlight uses white text and
            // the topic background.
            boolean highlightedValue = ViewDataBinding.safeUnbox(highlighted);
            if ((dirtyFlags & 0xaL) != 0) {
                if (highlightedValue) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // With highlighted true the text is black over button_round_stroke_bg_selector_ripple;
            // with false it is white over button_round_topic_bg_selector_ripple.
            rankTextColor = ViewDataBinding.getColorFromResource(this.rankText, highlightedValue ? R.color.black : R.color.white);
            containerBackground = AppCompatResources.getDrawable(this.container.getContext(), highlightedValue
                    ? R.drawable.button_round_stroke_bg_selector_ripple
                    : R.drawable.button_round_topic_bg_selector_ripple);
        }
        // Mask 0xc is topic or invalidate-all; a null topic leaves the icon, progress and maximum
        // at 0.
        if ((dirtyFlags & 0xcL) != 0) {
            if (topic != null) {
                topicName = topic.getName();
                topicProgress = topic.getProgress();
                topicMaxProgress = topic.getMaxProgress();
                topicRankIcon = topic.getRankIcon();
            }
            // The formatting runs even when topic is null, so the text is built from
            // topic_formatter with a null name rather than left unset.
            topicName = this.rankText.getResources().getString(R.string.topic_formatter, topicName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageLoader.setTopicRankIcon(this.rankIcon, topicRankIcon);
            // Progress and maximum go to ImageLoader.setProgress together; a topic reporting 3 and
            // 10 passes exactly those two values.
            ImageLoader.setProgress(this.progressBar, topicProgress, topicMaxProgress);
            TextViewBindingAdapter.setText(this.rankText, topicName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            this.rankText.setTextColor(rankTextColor);
        }
        // Mask 0x9 means only a listener change or a full invalidate touches the click listener;
        // setting the topic or highlight alone leaves it in place.
        if ((dirtyFlags & 0x9L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1 clickListener, 0x2 highlighted, 0x4 topic, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
