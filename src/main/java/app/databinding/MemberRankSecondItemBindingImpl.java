/*
 * Binds one row of the member ranking from two variables: the handler supplies the rank, the count
 * and the member (nickname, avatar, badge), and memberRank receives the tap on the row. Each
 * setter stores its value, ORs a bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings then takes and clears those bits in one step and updates only the views whose
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import app.topic.MemberRankData;
import app.topic.MemberRankHandler;
import binding.ImageLoader;
import member.MemberInfo;

/**
 * member_rank_second_item (second place of the topic's member ranking): rank number, avatar, nickname (verified badge) and count of the
 * memberRankHandler; a tap on the row passes the handler to memberRank.
 */
public class MemberRankSecondItemBindingImpl extends MemberRankSecondItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each child view id its slot in the bindings array; slot 0 is the root, so mapBindings
     * is asked for 9 slots for these eight ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rank_text, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.avatar_layout, 4);
        sViewsWithIds.put(R.id.badge_image, 5);
        sViewsWithIds.put(R.id.score_text, 6);
        sViewsWithIds.put(R.id.score_group, 7);
        sViewsWithIds.put(R.id.extra_icon, 8);
    }

    public final ConstraintLayout rowLayout;
    public final AppCompatTextView rowRankText;
    public final AppCompatTextView rowNameText;
    public final RoundedRectangleImageView rowAvatar;
    public final AppCompatImageView rowBadge;
    public final AppCompatTextView rowScoreText;

    // dirty flags: 0x1 memberRank, 0x2 memberRankHandler, 0x4 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MemberRankSecondItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public MemberRankSecondItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 7 and 8 go only to the superclass; no field here keeps them and executeBindings
        // does not touch them.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2], (RoundedRectangleImageView) bindings[3], (FrameLayout) bindings[4],
                (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[7],
                (AppCompatImageView) bindings[8]);
        this.rowLayout = (ConstraintLayout) bindings[0];
        this.rowRankText = (AppCompatTextView) bindings[1];
        this.rowNameText = (AppCompatTextView) bindings[2];
        this.rowAvatar = (RoundedRectangleImageView) bindings[3];
        this.rowBadge = (AppCompatImageView) bindings[5];
        this.rowScoreText = (AppCompatTextView) bindings[6];
        this.rowLayout.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit; invalidateAll narrows the flags to 0x4, which
        // both masks in executeBindings include, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setMemberRank(MemberRankData memberRank) {
        this.mMemberRank = memberRank;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setMemberRankHandler(MemberRankHandler memberRankHandler) {
        this.mMemberRankHandler = memberRankHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step keeps a setter that runs during the
            // pass: its bit lands in the fresh value and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once here; the click lambda captures these locals, so it keeps
        // calling the values of this pass until the next rebind.
        final MemberRankHandler handler = mMemberRankHandler;
        final MemberRankData listener = mMemberRank;
        // Text, avatar and badge depend only on the handler, so this mask is 0x6. After
        // setMemberRank alone the flags are 0x1, and 0x1 & 0x6 is 0, so only the listener below is
        // redone.
        if ((dirtyFlags & 0x6L) != 0) {
            MemberInfo member = handler != null ? handler.getMember() : null;
            String nickname = member != null ? member.getNickname() : null;
            // A null or empty nickname falls back to default_username, so a member without a name
            // gets that string instead of a blank view.
            if (nickname == null || nickname.isEmpty()) {
                nickname = this.rowNameText.getResources().getString(R.string.default_username);
            }
            TextViewBindingAdapter.setText(this.rowRankText, handler != null ? String.valueOf(handler.getRank()) : null);
            TextViewBindingAdapter.setText(this.rowNameText, nickname);
            TextViewBindingAdapter.setText(this.rowScoreText, handler != null ? String.valueOf(handler.getCount()) : null);
            ImageLoader.loadImage(this.rowAvatar, member != null ? member.getAvatar() : null,
                    AppCompatResources.getDrawable(this.rowAvatar.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.rowAvatar.getContext(), R.drawable.default_avatar));
            // The badge is VISIBLE only when the authentication type equals 1; a null handler or
            // member hides it with GONE.
            this.rowBadge.setVisibility(member != null && member.getAuthenticationType() == 1 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any set bit reattaches the listener; if either variable is null the row gets a null
            // listener and taps do nothing.
            this.rowLayout.setOnClickListener(listener == null || handler == null ? null
                    : v -> listener.onMemberClick(handler));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so the generic setter changes nothing and reports false; only
        // the typed setters bind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
