/*
 * Turns one TopicInfo and one click listener into the state of a rank row. Each setter stores its
 * value, ORs in its own dirty bit and requests a rebind. executeBindings takes the bits under the
 * lock and clears them, derives every display value only when the topic or full-rebind bit is set,
 * and sets the listener only when the listener or full-rebind bit is set. During the pass, branch
 * bits are ORed into the local copy so later steps know which avatar entries to read.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.base.widget.SimpleProgressBar;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import binding.ImageLoader;
import member.MemberInfo;
import androidx.appcompat.content.res.AppCompatResources;
import app.topic.TopicInfo;

/**
 * Binds one topic rank row: button state, heat, rank label, title, progress and up to three
 * avatars, all driven by the dirty flags kept in mDirtyFlags.
 */
public class TopicRankListItemBindingImpl extends TopicRankListItemBinding {

    /**
     * No layouts are included, so no slot is filled from an included binding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 10 is the only view here found by id rather than by tag, so it gets no binding
        // work and only its tag-based siblings are cleared below.
        sViewsWithIds.put(R.id.rank_item, 10);
    }
    // bit 0: click listener, bit 1: topic, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public TopicRankListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array; indexes 0 to 10 must match the casts in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, sViewsWithIds));
    }

    public TopicRankListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes must line up with the super constructor's parameter order; swapping
        // two casts gives a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[9], (LinearLayoutCompat) bindings[4], (AppCompatImageView) bindings[1], (LinearLayoutCompat) bindings[10], (LinearLayoutCompat) bindings[0], (SimpleProgressBar) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[2], (RoundedRectangleImageView) bindings[5], (RoundedRectangleImageView) bindings[6], (RoundedRectangleImageView) bindings[7]);

        showButton.setTag(null);
        avatarsLayout.setTag(null);
        heatIcon.setTag(null);
        rootLayout.setTag(null);
        rankStyle.setTag(null);
        rankLabel.setTag(null);
        titleLabel.setTag(null);
        firstAvatar.setTag(null);
        secondAvatar.setTag(null);
        thirdAvatar.setTag(null);

        // Tags are cleared before this call so the root is registered only after its children no
        // longer carry binding tags.
        setRootTag(root);
        // Marks a full rebind so the first frame shows current values even before any setter runs.
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The listener field is written outside the lock; only the dirty bit is guarded.
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0 only; the listener is applied when bits 0 or 2 are set, which is the mask 5
            // below.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setRankItem(TopicInfo topic) {
        // A null topic is accepted and renders the fallback state described in executeBindings.
        this.mRankItem = topic;
        synchronized (this) {
            // Bit 1 only; together with the full-rebind bit 2 it makes the mask 6 that guards all
            // topic-derived work.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing here means a pass with no new setter calls does nothing, since every step
            // below is masked.
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener listener = mClickListener;
        // Fields are read into locals after the flags are cleared, so a setter racing with this
        // pass sets its bit again and is picked up by the next pass.
        TopicInfo topicValue = mRankItem;
        // Mask 6 is topic (2) or full rebind (4), so a listener-only change skips every topic read
        // and view update.
        long topicDirty = dirtyFlags & 6L;
        String titleText;
        List<MemberInfo> playedAvatars;
        int progress;
        int maxProgress;
        int secondAvatarVisibility;
        int thirdAvatarVisibility;
        int rankVisibility;
        String rankText;
        boolean hasSecondAvatar;
        String buttonText;
        int buttonTextColor;
        int heat;
        Drawable buttonBackground;
        int heatVisibility;
        boolean hasThirdAvatar;
        boolean hasFirstAvatar;
        int avatarsVisibility;

        if (topicDirty != 0L) {
            boolean shown;
            int rank;
            String name;
            // With a null topic, every derived value falls back to zero, false or null, so the row
            // shows the unshown button and hides heat, rank and avatars.
            if (topicValue != null) {
                // All topic getters are read once here and not touched again during the pass.
                shown = topicValue.isShown();
                heat = topicValue.getHeat();
                rank = topicValue.getRank();
                playedAvatars = topicValue.getPlayedAvatars();
                progress = topicValue.getProgress();
                maxProgress = topicValue.getMaxProgress();
                name = topicValue.getName();
            } else {
                name = null;
                shown = false;
                heat = 0;
                rank = 0;
                playedAvatars = null;
                progress = 0;
                maxProgress = 0;
            }
            // These extra bits only record which branch was taken; the only ones read later are
            // the avatar bits 0x10, 0x100 and 0x400000.
            if (topicDirty != 0L) {
                if (shown) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }
            // Example: shown true gives the topic_has_shown text, black text and the circle
            // background; shown false gives topic_show, white text and the round solid background.
            buttonText = showButton.getResources().getString(shown ? R.string.topic_has_shown : R.string.topic_show);
            buttonTextColor = shown ? ViewDataBinding.getColorFromResource(showButton, R.color.black) : ViewDataBinding.getColorFromResource(showButton, R.color.white);
            Context context;
            int backgroundId;
            // Both branches read the context from showButton; only the drawable id differs.
            if (shown) {
                context = showButton.getContext();
                backgroundId = R.drawable.button_circle_bg_selector_ripple;
            } else {
                context = showButton.getContext();
                backgroundId = R.drawable.button_round_solid_bg_selector_ripple;
            }
            // The background drawable is loaded through AppCompatResources on every topic pass,
            // even when the shown state has not changed.
            buttonBackground = AppCompatResources.getDrawable(context, backgroundId);
            // Heat of zero or below hides both the heat icon and the progress bar, which share
            // this visibility.
            boolean hasHeat = heat > 0;
            // Rank is formatted even when it is zero; the label is then hidden because rank must
            // be above zero to show.
            rankText = rankLabel.getResources().getString(R.string.topic_rank_formatter, Integer.valueOf(rank));
            // Example: rank 3 shows the formatted label, while rank 0 or a negative rank hides it.
            boolean hasRank = rank > 0;
            titleText = titleLabel.getResources().getString(R.string.topic_formatter, name);
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasHeat ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasRank ? 0x40000L : 0x20000L;
            }
            // A null avatar list counts as empty, so all three avatar slots are hidden.
            int size = playedAvatars != null ? playedAvatars.size() : 0;
            // Example: heat 5 shows the icon and progress bar, while heat 0 hides both, yet
            // setHeat and setProgress below still run with the zero values.
            heatVisibility = hasHeat ? View.VISIBLE : View.GONE;
            rankVisibility = hasRank ? View.VISIBLE : View.GONE;
            // Each slot needs one more member than its index, e.g. a list of 2 shows the first and
            // second avatars and hides the third.
            hasSecondAvatar = size > 1;
            // Example: a list of 4 sets all three flags, and members past index 2 are never shown.
            hasThirdAvatar = size > 2;
            hasFirstAvatar = size > 0;
            // The mask 6 test repeats the enclosing condition, so these bits are set on every
            // topic pass.
            if ((dirtyFlags & 6L) != 0L) {
                if (hasSecondAvatar) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (hasThirdAvatar) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (hasFirstAvatar) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                }
            }
            // avatarsVisibility drives both the avatars container and the first avatar, so one
            // member shows the container with only the first slot, and an empty list hides the
            // whole container.
            avatarsVisibility = hasFirstAvatar ? View.VISIBLE : View.GONE;
            secondAvatarVisibility = hasSecondAvatar ? View.VISIBLE : View.GONE;
            thirdAvatarVisibility = hasThirdAvatar ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never written to a view, because every view write below is
            // guarded by mask 6 or by the listener mask.
            titleText = null;
            rankText = null;
            rankVisibility = 0;
            hasFirstAvatar = false;
            hasThirdAvatar = false;
            heatVisibility = 0;
            buttonBackground = null;
            heat = 0;
            buttonTextColor = 0;
            buttonText = null;
            playedAvatars = null;
            hasSecondAvatar = false;
            progress = 0;
            maxProgress = 0;
            avatarsVisibility = 0;
            secondAvatarVisibility = 0;
            thirdAvatarVisibility = 0;
        }

        String thirdAvatarUrl;
        // The member at index 2 is read only when the third-avatar flag was set, which needs at
        // least 3 members, so the index is never past the end.
        if ((dirtyFlags & 0x100L) != 0L) {
            // getFromList is reached only when playedAvatars is non-null; with a null list the URL
            // stays null.
            MemberInfo member = playedAvatars != null ? getFromList(playedAvatars, 2) : null;
            thirdAvatarUrl = member != null ? member.getAvatar() : null;
        } else {
            thirdAvatarUrl = null;
        }
        String firstAvatarUrl;
        // Bit 0x400000 is set only when the list has at least one member, so index 0 exists.
        if ((dirtyFlags & 0x400000L) != 0L) {
            MemberInfo member = playedAvatars != null ? getFromList(playedAvatars, 0) : null;
            firstAvatarUrl = member != null ? member.getAvatar() : null;
        } else {
            firstAvatarUrl = null;
        }
        String secondAvatarUrl;
        // Bit 0x10 is set only when the list has at least two members, so index 1 exists.
        if ((dirtyFlags & 0x10L) != 0L) {
            MemberInfo member = playedAvatars != null ? getFromList(playedAvatars, 1) : null;
            secondAvatarUrl = member != null ? member.getAvatar() : null;
        } else {
            secondAvatarUrl = null;
        }

        // This is the same mask as topicDirty, so it guards every topic-derived write below, not
        // only the avatars.
        long avatarsDirty = dirtyFlags & 6L;
        String shownFirstAvatarUrl;
        String shownThirdAvatarUrl;
        if (avatarsDirty != 0L) {
            // Hidden slots get an empty URL, not null, so loadImage receives a value that clears
            // any image left from a recycled row.
            if (!hasSecondAvatar) {
                // Only the second URL is overwritten in place; the first and third get new
                // variables, but all three follow the same rule.
                secondAvatarUrl = "";
            }
            // Example: with two members, the first and second slots get their avatar URLs and the
            // third gets an empty string.
            shownFirstAvatarUrl = hasFirstAvatar ? firstAvatarUrl : "";
            shownThirdAvatarUrl = hasThirdAvatar ? thirdAvatarUrl : "";
        } else {
            shownFirstAvatarUrl = null;
            shownThirdAvatarUrl = null;
            secondAvatarUrl = null;
        }

        // Mask 5 is listener (1) or full rebind (4), so a topic-only change leaves the listener
        // alone.
        if ((dirtyFlags & 5L) != 0L) {
            // A null listener is passed through as is, replacing any listener left from a recycled
            // row.
            showButton.setOnClickListener(listener);
        }
        if (avatarsDirty != 0L) {
            // Background, text color and text are set together so the shown and unshown button
            // states never mix.
            ViewBindingAdapter.setBackground(showButton, buttonBackground);
            showButton.setTextColor(buttonTextColor);
            TextViewBindingAdapter.setText(showButton, buttonText);
            avatarsLayout.setVisibility(avatarsVisibility);
            heatIcon.setVisibility(heatVisibility);
            ImageLoader.setHeat(heatIcon, heat);
            rankStyle.setVisibility(heatVisibility);
            // The progress bar's visibility follows heat, while its values come from progress and
            // maxProgress; with a null topic both are 0.
            ImageLoader.setProgress(rankStyle, progress, maxProgress);
            rankLabel.setVisibility(rankVisibility);
            // The rank text is set even when the label is hidden, so it is current if a later
            // topic shows it.
            TextViewBindingAdapter.setText(rankLabel, rankText);
            // titleText comes from topic_formatter with the topic name, which is null for a null
            // topic.
            TextViewBindingAdapter.setText(titleLabel, titleText);
            firstAvatar.setVisibility(avatarsVisibility);
            // Each avatar view is given the same default_avatar drawable for both drawable
            // arguments, loaded from resources on every topic pass.
            ImageLoader.loadImage(firstAvatar, shownFirstAvatarUrl, AppCompatResources.getDrawable(firstAvatar.getContext(), R.drawable.default_avatar), AppCompatResources.getDrawable(firstAvatar.getContext(), R.drawable.default_avatar));
            secondAvatar.setVisibility(secondAvatarVisibility);
            ImageLoader.loadImage(secondAvatar, secondAvatarUrl, AppCompatResources.getDrawable(secondAvatar.getContext(), R.drawable.default_avatar), AppCompatResources.getDrawable(secondAvatar.getContext(), R.drawable.default_avatar));
            thirdAvatar.setVisibility(thirdAvatarVisibility);
            ImageLoader.loadImage(thirdAvatar, shownThirdAvatarUrl, AppCompatResources.getDrawable(thirdAvatar.getContext(), R.drawable.default_avatar), AppCompatResources.getDrawable(thirdAvatar.getContext(), R.drawable.default_avatar));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so it sees either the
        // bits before a pass or the cleared value after it.
        synchronized (this) {
            // Any nonzero bit, including the full-rebind bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, because bit 2 already makes every guarded step run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
