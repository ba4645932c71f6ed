/*
 * Data-binding class for a screen that embeds two included layouts, a common list and a comment
 * bottom bar, under a ConstraintLayout root. Construction maps the inflated tree into a three-slot
 * array, registers both child bindings as contained in this one and marks everything dirty.
 * setComment records a dirty bit and requests a rebind; executeBindings then forwards the comment
 * to the bottom-bar binding and runs both child bindings' pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import member.MemberInfo;
import androidx.databinding.DataBindingComponent;

public class ListWithCommentBarBinding extends CommentListBinding {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootView;

    public long dirtyFlags = -1L;

    static {
        // Three binding slots: the root at 0 and the two includes inside it at indexes 1 and 2,
        // matched to their layout resources in the same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"common_list", "comment_bottom_bar"}, new int[] {1, 2},
              new int[] {R.layout.common_list, R.layout.comment_bottom_bar});
        sViewsWithIds = null;
    }

    public ListWithCommentBarBinding(@NonNull DataBindingComponent bindingComponent,
          @NonNull View root, @NonNull Object[] bindings) {
        // The casts must follow sIncludes: slot 2 holds the bottom-bar binding and slot 1 the
        // common-list binding.
        super(bindingComponent, root, 2
              , (DorbelioSectionBinding) bindings[2]
              , (CommonListBinding) bindings[1]
        );
        // Makes this binding the container of both includes, tying their rebinding to this one.
        this.setContainedBinding(this.dorbelioSection);
        this.setContainedBinding(this.commentList);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public ListWithCommentBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x8 marks a full refresh, which already covers an
            // earlier 0x4 from setComment.
            dirtyFlags = 8;
        }
        this.commentList.invalidateAll();
        this.dorbelioSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, since executeBindings runs theirs too.
        if (this.commentList.hasPendingBindings()) {
            return true;
        }
        if (this.dorbelioSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter racing with this pass sets its
        // bit again for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MemberInfo comment = this.mComment;
        // Mask 0xc covers 0x4 from setComment and 0x8 from invalidateAll; for example flags 0x8
        // right after construction still push the current comment, even if it is null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.dorbelioSection.setDorbelioItem(comment);
        }
        ViewDataBinding.executeBindingsOn(this.commentList);

        ViewDataBinding.executeBindingsOn(this.dorbelioSection);
    }

    @Override
    public void setComment(@Nullable MemberInfo Comment) {

        this.mComment = Comment;
        synchronized (this) {
            // Bit 0x4 is what executeBindings tests before forwarding the comment.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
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
