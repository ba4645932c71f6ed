/*
 * Abstract data-binding base for a list item that shows a DorbeLioInfo. It stores final references
 * to thirteen views. The item and two click listeners are kept in protected fields that subclasses
 * fill through the abstract setters. Each getter returns the last stored value, or null before its
 * setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.house.DorbeLioInfo;

public abstract class ContentItemBinding extends ViewDataBinding {
    public final View ratingView;
    public final View dividerView;
    public final View cardView;
    public final AppCompatTextView distanceText;
    public final AppCompatTextView nameText;
    public final ConstraintLayout containerLayout;
    public final AppCompatTextView addressText;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView detailIcon;
    public final AppCompatTextView priceText;
    public final RatingBar ratingBar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout detailLayout;

    protected DorbeLioInfo mItem;

    public DorbeLioInfo getItem() {
        return mItem;
    }
    protected View.OnClickListener mFirstClickListener;

    public View.OnClickListener getFirstClickListener() {
        return mFirstClickListener;
    }
    protected View.OnClickListener mSecondClickListener;

    public View.OnClickListener getSecondClickListener() {
        return mSecondClickListener;
    }

    /**
     * Arguments are taken by position, and several are stored under different names, so a caller
     * must follow the parameter order rather than the names.
     */
    public ContentItemBinding(Object bindingComponent, View root, int localFieldCount,
                              View ratingView, View divider, View cardView, AppCompatTextView titleText,
                              AppCompatTextView subtitleText, ConstraintLayout infoLayout, AppCompatTextView countText,
                              AppCompatImageView iconImage, AppCompatTextView dateText, AppCompatImageView avatarImage,
                              AppCompatTextView nameText, RatingBar ratingBar,
                              ConstraintLayout leftLayout, ConstraintLayout rightLayout) {
        super(bindingComponent, root, localFieldCount);

        // The mapping is: titleText to distanceText, subtitleText to nameText, infoLayout to
        // containerLayout, countText to addressText, dateText to descriptionText, avatarImage to
        // detailIcon, the nameText argument to priceText, leftLayout to contentLayout and
        // rightLayout to detailLayout.
        this.ratingView = ratingView;
        this.dividerView = divider;
        this.cardView = cardView;
        this.distanceText = titleText;
        this.nameText = subtitleText;
        this.containerLayout = infoLayout;
        this.addressText = countText;
        this.descriptionText = dateText;
        this.detailIcon = avatarImage;
        this.priceText = nameText;
        this.ratingBar = ratingBar;
        this.contentLayout = leftLayout;
        this.detailLayout = rightLayout;
    }

    public abstract void setFirstClickListener(View.OnClickListener clickListener);

    public abstract void setItem(DorbeLioInfo item);

    public abstract void setSecondClickListener(View.OnClickListener clickListener);
}
