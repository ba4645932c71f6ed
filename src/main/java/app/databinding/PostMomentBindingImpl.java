/*
 * Binds a CommentDraft onto the post screen. The draft's comment, score, target cover, target name
 * and target score go to an input field, two rating bars, an image and a text view. The photo_add
 * layout is included as a nested binding that is executed, checked and invalidated together with
 * this one. setPostComment sets a bit in dirtyFlags and requests a rebind; executeBindings then
 * takes the bits and, when the draft bit or the invalidate-all bit is set, pushes every draft
 * value at once.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.google.android.material.appbar.MaterialToolbar;

import app.comment3.CommentDraft;
import binding.ImageLoader;

public class PostMomentBindingImpl extends PostCommentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has 21 slots in all. Slot 6 holds the include of photo_add, and that include's
        // binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(6, new String[]{"photo_add"},
                new int[]{7},
                new int[]{R.layout.photo_add});
        // Views found by ID go into slots 8 to 20; slots 0 to 7 hold the root, the bound views and
        // the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.post_button, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.choose_target, 11);
        sViewsWithIds.put(R.id.choose_tip, 12);
        sViewsWithIds.put(R.id.target_group, 13);
        sViewsWithIds.put(R.id.target_right_arrow, 14);
        sViewsWithIds.put(R.id.rating_group, 15);
        sViewsWithIds.put(R.id.rating_title, 16);
        sViewsWithIds.put(R.id.rating_desc, 17);
        sViewsWithIds.put(R.id.sync_group, 18);
        sViewsWithIds.put(R.id.sync_icon, 19);
        sViewsWithIds.put(R.id.sync_tip, 20);
    }
    public final ConstraintLayout rootLayout2;

    public PostMomentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 21-entry array whose indices match the ones cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public PostMomentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches flag 0x1 for includedToolbar. The casts must follow
        // the superclass constructor's parameter order, which is why slot 7, the photo_add
        // binding, comes first.
        super(bindingComponent, root, 1
            , (ItemActionBaseBinding) bindings[7]
            , (LinearLayoutCompat) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (ConstraintLayout) bindings[10]
            , (EditText) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (AppCompatButton) bindings[9]
            , (RatingBar) bindings[4]
            , (AppCompatTextView) bindings[17]
            , (LinearLayoutCompat) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (LinearLayoutCompat) bindings[18]
            , (AppCompatImageView) bindings[19]
            , (AppCompatTextView) bindings[20]
            , (RoundedRectangleImageView) bindings[1]
            , (LinearLayoutCompat) bindings[13]
            , (AppCompatTextView) bindings[2]
            , (RatingBar) bindings[3]
            , (AppCompatImageView) bindings[14]
            , (MaterialToolbar) bindings[8]
            );
        // Registers the included binding as contained by this one.
        this.setContainedBinding(this.includedToolbar);
        this.commentInput.setTag(null);
        // The root is kept in a field of this class because it is not among the values passed to
        // the superclass.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.contentLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.avatarView.setTag(null);
        this.countView.setTag(null);
        this.secondRatingBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty, including the include, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void setPostComment(CommentDraft timeoutPostComment) {
        // The draft is stored before 0x2 is set under the lock, so a pass that sees the bit reads
        // this draft or a newer one.
        this.mPostComment = timeoutPostComment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String timeoutPostCommentTargetCover = null;
        float timeoutPostCommentTargetScoreFloat0 = 0f;
        String timeoutPostCommentComment = null;
        int timeoutPostCommentScore = 0;
        int timeoutPostCommentTargetScore = 0;
        String timeoutPostCommentTargetName = null;
        float timeoutPostCommentScoreFloat0 = 0f;
        CommentDraft postComment = this.mPostComment;

        // Mask 0x6 means the draft changed or everything was invalidated. With a null draft the
        // strings stay null and both scores stay 0, so both text views get null and both ratings
        // get 0.
        if ((dirtyFlags & 0x6L) != 0) {


                if (postComment != null) {
                    // read postComment.targetCover
                    timeoutPostCommentTargetCover = postComment.getTargetCover();
                    // read postComment.targetScore
                    timeoutPostCommentTargetScore = postComment.getTargetScore();
                    // read postComment.score
                    timeoutPostCommentScore = postComment.getScore();
                    // read postComment.comment
                    timeoutPostCommentComment = postComment.getComment();
                    // read postComment.targetName
                    timeoutPostCommentTargetName = postComment.getTargetName();
                }


                // read (float) postComment.targetScore
                timeoutPostCommentTargetScoreFloat0 = ViewDataBinding.safeUnbox((float) timeoutPostCommentTargetScore);
                // read (float) postComment.score
                timeoutPostCommentScoreFloat0 = ViewDataBinding.safeUnbox((float) timeoutPostCommentScore);


                // read (float) postComment.targetScore / 10f
                timeoutPostCommentTargetScoreFloat0 = ViewDataBinding.safeUnbox(timeoutPostCommentTargetScoreFloat0 / 10f);
                // read (float) postComment.score / 10f
                timeoutPostCommentScoreFloat0 = ViewDataBinding.safeUnbox(timeoutPostCommentScoreFloat0 / 10f);
        }
        // Uses the same mask as the block above, so every value applied here was read in this
        // pass.
        if ((dirtyFlags & 0x6L) != 0) {


                TextViewBindingAdapter.setText(this.commentInput, timeoutPostCommentComment);

                // ratingBar gets score divided by 10; for example, a score of 45 gives a rating of
                // 4.5.
                RatingBarBindingAdapter.setRating(this.ratingBar, (float) timeoutPostCommentScoreFloat0);

                // default_picture is passed for both drawable arguments; targetCover is null when
                // there is no draft.
                ImageLoader.loadImage(this.avatarView, timeoutPostCommentTargetCover, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.default_picture), AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.default_picture));

                TextViewBindingAdapter.setText(this.countView, timeoutPostCommentTargetName);

                // secondRatingBar gets targetScore divided by 10 in the same way.
                RatingBarBindingAdapter.setRating(this.secondRatingBar, (float) timeoutPostCommentTargetScoreFloat0);
        }
        // Runs on every pass, whatever the flags, so the included photo_add binding applies its
        // own pending changes each time this one executes.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }



    /**
     * @return true if this binding or the included one has pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked too, so pending work inside photo_add alone makes this binding
        // report true.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks every binding as dirty, including the included one, and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any set bits with 0x4, which is part of the only mask executeBindings
            // checks.
            dirtyFlags = 0x4L;
        }
        // Invalidating the include here lets the next executeBindingsOn call refill its views as
        // well.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): includedToolbar
        flag 1 (0x2L): postComment
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }

    /**
     * Always returns false, so the single local field slot never triggers a rebind through this
     * path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
