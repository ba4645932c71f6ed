/*
 * Fills a block_item row from a MemberInfo and two click listeners. Each setter stores its value,
 * sets one dirty bit and asks for a rebind. executeBindings later takes and clears the bits in one
 * locked step and updates only the views whose bit is set, or all of them when the rebind-all bit
 * 0x10 is set. The view fields come from mapBindings, which finds the views by the ids in
 * sViewsWithIds.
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

import binding.ImageLoader;
import member.MemberInfo;

/**
 * block_item (a member on the block list): avatar, nickname and signature of the member; the row
 * takes onMemberClick, the block button onBlockClick. blacklist is kept for the view holder, which
 * styles the button itself.
 */
public class BlockItemBindingImpl extends BlockItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so eight ids
     * need nine slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.block_button, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.avatar_layout, 5);
        sViewsWithIds.put(R.id.select_icon, 6);
        sViewsWithIds.put(R.id.subtitle_text, 7);
        sViewsWithIds.put(R.id.arrow_icon, 8);
    }

    public final ConstraintLayout rootLayout;

    // dirty flags: 0x1 onMemberClick, 0x2 onBlockClick, 0x4 block, 0x8 blacklist, 0x10 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public BlockItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public BlockItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order, so the root in
        // slot 0 is passed eighth.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (ConstraintLayout) bindings[3], (RoundedRectangleImageView) bindings[4], (FrameLayout) bindings[5],
                (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then puts this binding on the given root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but every mask in executeBindings includes it, so the next pass
            // updates everything.
            mDirtyFlags = 0x10L;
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
    public void setOnMemberClick(View.OnClickListener onMemberClick) {
        this.mOnMemberClick = onMemberClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setOnBlockClick(View.OnClickListener onBlockClick) {
        this.mOnBlockClick = onBlockClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setBlock(MemberInfo block) {
        this.mBlock = block;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setBlacklist(Boolean blacklist) {
        this.mBlacklist = blacklist;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared under the lock, a setter called during this pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // 0x14 means block or rebind-all. Example: setBlock alone leaves 0x4, so this group runs
        // while both listener groups are skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            MemberInfo block = mBlock;
            // A null block gives the placeholder avatar and empty texts.
            String avatarUrl = block != null ? block.getAvatar() : null;
            String nickname = block != null ? block.getNickname() : null;
            String signature = block != null ? block.getSignature() : null;
            // A missing or empty nickname shows default_username instead.
            if (nickname == null || nickname.isEmpty()) {
                nickname = this.titleText.getResources().getString(R.string.default_username);
            }
            ImageLoader.loadImage(this.avatar, avatarUrl,
                    AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_avatar));
            TextViewBindingAdapter.setText(this.titleText, nickname);
            TextViewBindingAdapter.setText(this.subtitleText, signature);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setOnClickListener(mOnMemberClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.blockButton.setOnClickListener(mOnBlockClick);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id, so callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields (the count is 0), so there is nothing to react to.
        return false;
    }
}
