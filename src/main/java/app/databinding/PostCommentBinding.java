/*
 * Abstract binding for fragment_post_comment. It holds an included toolbar binding and thirteen
 * views as fields, plus the CommentDraft being edited, which an implementing subclass applies
 * through setPostComment. inflate passes the default component to inflateInternal, which inflates
 * the layout and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.databinding.DataBindingUtil;
import app.comment3.CommentDraft;

public abstract class PostCommentBinding extends ViewDataBinding {
    /**
     * Binding of an included layout; its views are reached through that binding's fields.
     */
    public final ItemActionBaseBinding includedToolbar;
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView titleView;
    public final EditText commentInput;
    public final ConstraintLayout contentLayout;
    public final AppCompatButton submitButton;
    public final RatingBar ratingBar;
    public final AppCompatTextView ratingText;
    public final LinearLayoutCompat tagsLayout;
    public final RoundedRectangleImageView avatarView;
    public final LinearLayoutCompat imagesLayout;
    public final AppCompatTextView countView;
    public final RatingBar secondRatingBar;
    public final AppCompatImageView attachIcon;

    /**
     * Returned by getPostComment exactly as the subclass setter last stored it, and null before
     * that.
     */
    protected CommentDraft mPostComment;

    public CommentDraft getPostComment() {
        return mPostComment;
    }

    /**
     * Arguments are matched by position, so the subclass must pass the views in exactly this
     * order.
     */
    public PostCommentBinding(Object bindingComponent, View root, int viewCount,
            ItemActionBaseBinding includedToolbar,
            LinearLayoutCompat rootLayout,
            AppCompatTextView titleView,
            ConstraintLayout checkboxSection,
            EditText commentInput,
            ConstraintLayout contentLayout,
            AppCompatButton submitButton,
            RatingBar ratingBar,
            AppCompatTextView ratingText,
            LinearLayoutCompat ratingBarSection,
            AppCompatTextView ratingBarText,
            LinearLayoutCompat tagsLayout,
            AppCompatImageView attachIcon,
            AppCompatTextView countView,
            RoundedRectangleImageView avatarView,
            LinearLayoutCompat imagesLayout,
            AppCompatTextView countView2,
            RatingBar secondRatingBar,
            AppCompatImageView singleIcon,
            MaterialToolbar toolbar) {
        super(bindingComponent, root, viewCount);
        this.includedToolbar = includedToolbar;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.commentInput = commentInput;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.tagsLayout = tagsLayout;
        this.avatarView = avatarView;
        this.imagesLayout = imagesLayout;
        // countView takes the countView2 argument, not the parameter that is itself named
        // countView.
        this.countView = countView2;
        this.secondRatingBar = secondRatingBar;
        // attachIcon takes the singleIcon argument, not the parameter named attachIcon.
        this.attachIcon = singleIcon;
    }

    public abstract void setPostComment(CommentDraft postComment);

    public static PostCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so its registered binding adapters apply.
        return inflateInternal(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostCommentBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while fragment_post_comment produces this class; any other layout
        // throws ClassCastException.
        return (PostCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_post_comment, parent, attachToRoot, bindingComponent);
    }
}
