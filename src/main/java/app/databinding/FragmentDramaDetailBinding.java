/*
 * Declares the abstract data binding base for the fragment_drama_detail layout. It holds public
 * references to the layout's views and to two included CommonListBinding instances, plus a
 * DramaInfo model and click listeners. A concrete binding supplies the abstract setters, while the
 * getters here read the public fields directly. The inflate overloads go through
 * ViewDataBinding.inflateInternal with a binding component; the default one comes from
 * DataBindingUtil. They return the concrete binding for this layout as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.ScrollableTab;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;
import app.drama.DramaInfo;

/**
 * Subclasses must implement the listener and model setters declared at the end of the class.
 */
public abstract class FragmentDramaDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final CommonListBinding commentList;

    @NonNull
    public final ScrollableTab tabLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final XNestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final CommonListBinding dorbelioList;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundedRectangleImageView coverImage;

    @NonNull
    public final RoundedRectangleImageView avatarImage;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RecyclerView dramaRoleList;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView authorText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView categoryText;

    @NonNull
    public final LinearLayoutCompat tagsLayout;

    @NonNull
    public final LinearLayoutCompat actionsLayout;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatTextView followCountText;

    @NonNull
    public final AppCompatTextView likeCountText;

    @NonNull
    public final AppCompatTextView commentCountText;

    @NonNull
    public final AppCompatTextView collectCountText;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final AppCompatTextView episodeCountText;

    @NonNull
    public final AppCompatTextView updateText;

    @NonNull
    public final AppCompatTextView moreText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final AppCompatTextView menuText;

    @NonNull
    public final AppCompatTextView bg;

    public final AppCompatTextView titleText;

    public View specialTag;

    /**
     * This field is null until something assigns it, and getViewModel returns it unchanged.
     */
    public DramaInfo mViewModel;

    public View.OnClickListener mBackClickListener;

  /**
   * Each listener getter returns its field as stored, which stays null until a value is assigned.
   */
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

    public View.OnClickListener mShareClickListener;

  public View.OnClickListener getShareClickListener() {
    return mShareClickListener;
  }

    public View.OnClickListener mFollowClickListener;

  public View.OnClickListener getFollowClickListener() {
    return mFollowClickListener;
  }

    public View.OnClickListener mCommentClickListener;

  public View.OnClickListener getCommentClickListener() {
    return mCommentClickListener;
  }

    public View.OnClickListener mLikeClickListener;

  public View.OnClickListener getLikeClickListener() {
    return mLikeClickListener;
  }

    public View.OnClickListener mClickListener;

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

	/**
	 * Several views are accepted but not kept in fields: tabContainer,
	 * scrollableContent and collapsing.
	 */
	public FragmentDramaDetailBinding(Object bindingComponent, View root, int localFieldCount
		,AppBarLayout appBar
		,AppCompatImageView backButton
		,AppCompatTextView titleText
		,CommonListBinding headerInclude
		,ScrollableTab tabLayout
		,LinearLayoutCompat tabContainer
		,CoordinatorLayout coordinatorLayout
		,XNestedScrollView scrollView
		,LinearLayoutCompat scrollableContent
		,AppCompatTextView subtitleText
		,CommonListBinding footerInclude
		,View divider
		,RoundedRectangleImageView coverImage
		,RoundedRectangleImageView avatarImage
		,RatingBar ratingBar
		,RecyclerView episodeList
		,AppCompatTextView descriptionText
		,AppCompatTextView authorText
		,AppCompatTextView statusText
		,AppCompatTextView categoryText
		,LinearLayoutCompat tagsLayout
		,LinearLayoutCompat actionsLayout
		,AppCompatImageView shareIcon
		,AppCompatTextView followCountText
		,AppCompatTextView likeCountText
		,AppCompatTextView commentCountText
		,AppCompatTextView collectCountText
		,AppCompatTextView ratingText
		,AppCompatTextView episodeCountText
		,AppCompatTextView updateText
		,AppCompatTextView moreText
		,AppCompatTextView timeText
		,MaterialToolbar toolbar
		,XCollapsingToolbarLayout collapsing
		,LinearLayoutCompat headerLayout
		,AppCompatImageView menuIcon
		,AppCompatTextView menuText
		,AppCompatTextView bg) {
        // localFieldCount tells ViewDataBinding how many observable fields it tracks for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        // The included header binding is kept as commentList and the footer binding as
        // dorbelioList, so callers reach the included views through those names.
        this.commentList = headerInclude;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.dorbelioList = footerInclude;
        this.divider = divider;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.ratingBar = ratingBar;
        // The episodeList view is stored under the name dramaRoleList.
        this.dramaRoleList = episodeList;
        this.descriptionText = descriptionText;
        this.authorText = authorText;
        this.statusText = statusText;
        this.categoryText = categoryText;
        this.tagsLayout = tagsLayout;
        this.actionsLayout = actionsLayout;
        this.shareIcon = shareIcon;
        this.followCountText = followCountText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.collectCountText = collectCountText;
        this.ratingText = ratingText;
        this.episodeCountText = episodeCountText;
        this.updateText = updateText;
        this.moreText = moreText;
        this.timeText = timeText;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.menuIcon = menuIcon;
        this.menuText = menuText;
        this.bg = bg;
	}

	public static FragmentDramaDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Delegates to the four-argument overload with DataBindingUtil's default component.
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentDramaDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
		// The cast holds because inflateInternal returns the binding generated for
		// fragment_drama_detail, which is a subclass of this type.
		return (FragmentDramaDetailBinding) ViewDataBinding.inflateInternal(inflater, com.soltetia.jss.R.layout.fragment_drama_detail, parent, attachToParent, bindingComponent);
	}

	/**
	 * The setters have no body here; the concrete binding provides them.
	 */
	public abstract void setBackClickListener(View.OnClickListener listener);

	public abstract void setShareClickListener(View.OnClickListener listener);

	public abstract void setViewModel(@Nullable DramaInfo viewModel);

	public abstract void setFollowClickListener(View.OnClickListener listener);

	public abstract void setCommentClickListener(View.OnClickListener listener);

	public abstract void setLikeClickListener(View.OnClickListener listener);

	@Nullable
	public DramaInfo getViewModel() {
		// Returns the stored model, which may be null, as the @Nullable mark shows.
		return mViewModel;
	}

}
