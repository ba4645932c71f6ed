package app.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.house.DorbeLioInfo;

/**
 * Base binding for a house card item; the concrete class decides how item and the two listeners
 * are drawn.
 */
public abstract class ContentItemBinding extends ViewDataBinding {
    public final View ratingView;
    public final View dividerView;
    public final View cardView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout infoLayout;
    public final AppCompatTextView countText;
    public final AppCompatTextView dateText;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView nameText;
    public final RatingBar ratingBar;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;

    /**
     * Fields hold the last values set through the setters below, for use when bindings run.
     */
    public DorbeLioInfo item;
    public View.OnClickListener firstClickListener;
    public View.OnClickListener secondClickListener;

    /**
     * Argument order must match the bindings array order the subclass passes. iconImage is
     * accepted but not kept in a field.
     */
    public ContentItemBinding(Object bindingComponent, View root, int localFieldCount,
                              View ratingView, View divider, View cardView, AppCompatTextView titleText,
                              AppCompatTextView subtitleText, ConstraintLayout infoLayout, AppCompatTextView countText,
                              AppCompatImageView iconImage, AppCompatTextView dateText, AppCompatImageView avatarImage,
                              AppCompatTextView nameText, RatingBar ratingBar,
                              ConstraintLayout leftLayout, ConstraintLayout rightLayout) {
        super(bindingComponent, root, localFieldCount);

        this.ratingView = ratingView;
        this.dividerView = divider;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.countText = countText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.ratingBar = ratingBar;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    public abstract void setFirstClickListener(View.OnClickListener clickListener);

    public abstract void setItem(DorbeLioInfo item);

    public abstract void setSecondClickListener(View.OnClickListener clickListener);
}
