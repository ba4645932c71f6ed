/*
 * Abstract base for a section-row binding. It stores seven views from its constructor and declares
 * five bindable values, three data objects and two click listeners, whose setters are abstract.
 * The getters read protected fields that an implementing subclass is left to assign in those
 * setters.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import app.comment2.CommentInfo;
import app.moment.MomentInfo;
import member.MemberInfo;

/**
 * Base type for a house section row; note the field types: dorbelioData holds a CommentInfo,
 * dorbelioItem a MemberInfo and dorbelioHandler a MomentInfo.
 */
public abstract class DorbelioSectionBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View dividerView;
    public final AppCompatTextView titleView;
    public final RoundedRectangleImageView coverView;
    public final AppCompatTextView subtitleView;
    public final LinearLayoutCompat actionsLayout;
    public final AppCompatImageView iconView;

    /**
     * Protected so an implementing subclass can assign it; getDorbelioData returns null until
     * then.
     */
    protected CommentInfo mDorbelioData;

    public CommentInfo getDorbelioData() {
        return mDorbelioData;
    }
    /**
     * Read back through getOnMoreClickListener, while its setter is named setOnMoreClick.
     */
    protected OnClickListener mOnMoreClickListener;

    public OnClickListener getOnMoreClickListener() {
        return mOnMoreClickListener;
    }
    protected MemberInfo mDorbelioItem;

    public MemberInfo getDorbelioItem() {
        return mDorbelioItem;
    }
    protected MomentInfo mDorbelioHandler;

    public MomentInfo getDorbelioHandler() {
        return mDorbelioHandler;
    }
    /**
     * Read back through getOnItemClickListener, while its setter is named setOnItemClick.
     */
    protected OnClickListener mOnItemClickListener;

    public OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order.
     */
    public DorbelioSectionBinding(Object bindingComponent, View root, int viewCount,
            ConstraintLayout rootLayout,
            View dividerView,
            AppCompatTextView titleView,
            RoundedRectangleImageView coverView,
            AppCompatTextView subtitleView,
            LinearLayoutCompat actionsLayout,
            AppCompatImageView iconView) {
        // The base constructor runs before these fields are assigned.
        super(bindingComponent, root, viewCount);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.coverView = coverView;
        this.subtitleView = subtitleView;
        this.actionsLayout = actionsLayout;
        this.iconView = iconView;
    }

    public abstract void setDorbelioData(CommentInfo dorbelioData);

    public abstract void setOnMoreClick(OnClickListener onMoreClick);

    public abstract void setDorbelioItem(MemberInfo dorbelioItem);

    public abstract void setDorbelioHandler(MomentInfo dorbelioHandler);

    public abstract void setOnItemClick(OnClickListener onItemClick);
}
