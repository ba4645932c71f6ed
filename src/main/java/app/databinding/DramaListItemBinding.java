/*
 * Declares the data-binding base for the drama_list_item layout: a row showing title, subtitle,
 * count, rating, genre, cast and description, with cover, poster and three thumbnail images.
 * Alongside the view fields it holds three bindable values: a DramaInfo item and separate favorite
 * and item click listeners. Each value has a protected field and a public getter, and its setter
 * is abstract and left to the concrete binding class. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.drama.DramaInfo;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

public abstract class DramaListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView castView;

  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final RoundedRectangleImageView coverImage;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final View divider;

  /**
   * Unlike the other view fields, specialTag is typed as a plain View.
   */
  public final View specialTag;

  @NonNull
  public final AppCompatTextView genreView;

  /**
   * Protected so the implementing class can assign it; getData returns the field as it is, which
   * is null until it is assigned.
   */
  @Nullable
  protected DramaInfo mData;

  /**
   * Held apart from mItemClickListener, so the favorite action and the whole-row click can have
   * different handlers.
   */
  @Nullable
  protected View.OnClickListener mFavoriteClickListener;

    public View.OnClickListener getFavoriteClickListener() {
        return mFavoriteClickListener;
    }

  /**
   * Read as is by getItemClickListener; null until the implementing class assigns it.
   */
  @Nullable
  protected View.OnClickListener mItemClickListener;

    public View.OnClickListener getItemClickListener() {
        return mItemClickListener;
    }

  @NonNull
  public final RoundedRectangleImageView posterImage;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final RoundedRectangleImageView thumbnailOne;

  @NonNull
  public final RoundedRectangleImageView thumbnailThree;

  @NonNull
  public final RoundedRectangleImageView thumbnailTwo;

  /**
   * The parameter order is the order in which the implementing class passes the views, not the
   * order of the fields. Reordering it requires matching changes there.
   */
  public DramaListItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatTextView titleView, final View divider,
      final RoundedRectangleImageView coverImage, final AppCompatTextView subtitleView,
      final AppCompatTextView countView, final RatingBar ratingBar,
      final AppCompatTextView genreView, final AppCompatTextView castView,
      final LinearLayoutCompat topView, final AppCompatTextView descriptionView,
      final RoundedRectangleImageView posterImage, final RoundedRectangleImageView thumbnailOne,
      final RoundedRectangleImageView thumbnailTwo,
      final RoundedRectangleImageView thumbnailThree, final View specialTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.specialTag = specialTag;
    this.castView = castView;
    this.countView = countView;
    this.coverImage = coverImage;
    this.descriptionView = descriptionView;
    this.divider = divider;
    this.genreView = genreView;
    this.posterImage = posterImage;
    this.ratingBar = ratingBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailThree = thumbnailThree;
    this.thumbnailTwo = thumbnailTwo;
  }

  /**
   * Abstract: the implementing class decides how the item reaches the views and when a rebind is
   * requested.
   */
  public abstract void setData(@Nullable DramaInfo data);

  public abstract void setFavoriteClickListener(@Nullable View.OnClickListener favoriteClickListener);

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  @Nullable
  public DramaInfo getData() {
    return mData;
  }

  @NonNull
  public static DramaListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates drama_list_item through the library and returns the binding typed as this base
    // class.
    return ViewDataBinding.<DramaListItemBinding>inflateInternal(inflater, R.layout.drama_list_item, root, attachToRoot, component);
  }
}
