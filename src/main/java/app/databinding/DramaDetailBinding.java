/*
 * Binds the drama detail screen to a DramaInfo model and its click listeners with a dirty-bit
 * scheme. Each setter stores its value, sets one bit in dirtyFlags, notifies property callbacks
 * and requests a rebind. executeBindings then takes and clears the bits under a lock and updates
 * only the views whose bits are set, while bit 0x200 from invalidateAll updates all of them. The
 * model supplies texts, counts, up to two tags, images and the played and wanted states, and each
 * listener is attached to fixed views. Two included common_list bindings are flushed at the end of
 * every pass and counted by hasPendingBindings.
 */
package app.databinding;

import binding.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout;
import com.soltetia.jss.base.widget.layout.ScrollableTab;
import com.soltetia.jss.base.widget.layout.ScrollableTabContainer;
import com.soltetia.jss.base.widget.layout.XNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

/**
 * Concrete binding for the drama detail fragment. View slots 0 to 39 come from mapBindings, and
 * indexes 27 and 28 hold the included common_list bindings.
 */
public class DramaDetailBinding extends FragmentDramaDetailBinding {
    /**
     * Records which layouts are included and which slots receive their bindings; it is filled once
     * in the static block, before any instance exists.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have no binding expression but are still needed as
     * fields; mapBindings reads it along with sIncludes.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Declared in this class rather than the superclass, so it is cast from slot 19 after the
     * super call.
     */
    public final ScrollableTabContainer tabContainer;
    // Bits 0x4..0x100 mark changed variables, 0x200 requests a full rebind;
    // higher bits record which branch each condition took during executeBindings.
    public long dirtyFlags = -1L;

    static {
        // 40 is the total number of slots and must match the size passed to mapBindings; a new
        // view or include needs an index below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // The view in slot 19 contains one common_list include, whose binding goes into slot 27.
        sIncludes.setIncludes(
                19,
                new String[]{"common_list"},
                new int[]{27},
                new int[]{com.soltetia.jss.R.layout.common_list});
        // Slot 22 likewise contains a common_list include bound into slot 28, so the two includes
        // share a layout but have separate binding objects.
        sIncludes.setIncludes(
                22,
                new String[]{"common_list"},
                new int[]{28},
                new int[]{com.soltetia.jss.R.layout.common_list});
        // Slots 29 to 39 come after the tagged views and the two include slots, so no two views
        // share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.soltetia.jss.R.id.app_bar_layout, 29);
        sViewsWithIds.put(com.soltetia.jss.R.id.toolbar_layout, 30);
        sViewsWithIds.put(com.soltetia.jss.R.id.detail_tabs, 31);
        sViewsWithIds.put(com.soltetia.jss.R.id.toolbar, 32);
        sViewsWithIds.put(com.soltetia.jss.R.id.detail_scrollview, 33);
        sViewsWithIds.put(com.soltetia.jss.R.id.drama_role_list, 34);
        sViewsWithIds.put(com.soltetia.jss.R.id.want_text, 35);
        sViewsWithIds.put(com.soltetia.jss.R.id.dorbelio_header, 36);
        sViewsWithIds.put(com.soltetia.jss.R.id.comment_tabs, 37);
        sViewsWithIds.put(com.soltetia.jss.R.id.divider_line, 38);
        sViewsWithIds.put(com.soltetia.jss.R.id.special_tag, 39);
    }

    public DramaDetailBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns the 40-entry array indexed as above,
        // which the next constructor casts into typed fields.
        this(component, view, ViewDataBinding.mapBindings(component, view, 40, sIncludes, sViewsWithIds));
    }

    /**
     * Views are passed to the superclass by slot number, not in slot order. A wrong index shows up
     * only at runtime, as a ClassCastException or as a view bound to the wrong role.
     */
    public DramaDetailBinding(DataBindingComponent component, View view, Object[] objects) {
        super(
                component,
                view,
                2,
                (AppBarLayout) objects[29],
                (AppCompatImageView) objects[1],
                (AppCompatTextView) objects[36],
                (CommonListBinding) objects[28],
                (ScrollableTab) objects[22],
                (LinearLayoutCompat) objects[37],
                (CoordinatorLayout) objects[0],
                (XNestedScrollView) objects[33],
                (LinearLayoutCompat) objects[31],
                (AppCompatTextView) objects[35],
                (CommonListBinding) objects[27],
                (View) objects[38],
                (RoundedRectangleImageView) objects[2],
                (RoundedRectangleImageView) objects[21],
                (RatingBar) objects[5],
                (RecyclerView) objects[34],
                (AppCompatTextView) objects[20],
                (AppCompatTextView) objects[6],
                (AppCompatTextView) objects[7],
                (AppCompatTextView) objects[3],
                (LinearLayoutCompat) objects[26],
                (LinearLayoutCompat) objects[8],
                (AppCompatImageView) objects[9],
                (AppCompatTextView) objects[11],
                (AppCompatTextView) objects[10],
                (AppCompatTextView) objects[4],
                (AppCompatTextView) objects[23],
                (AppCompatTextView) objects[25],
                (AppCompatTextView) objects[18],
                (AppCompatTextView) objects[17],
                (AppCompatTextView) objects[24],
                (AppCompatTextView) objects[16],
                (MaterialToolbar) objects[32],
                (XCollapsingToolbarLayout) objects[30],
                (LinearLayoutCompat) objects[12],
                (AppCompatImageView) objects[13],
                (AppCompatTextView) objects[15],
                (AppCompatTextView) objects[14]
        );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, which
        // leaves the tag free for other use.
        this.backButton.setTag(null);
        // setContainedBinding ties each included binding to this one as its container.
        this.setContainedBinding(this.commentList);
        this.tabLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.setContainedBinding(this.dorbelioList);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.ratingBar.setTag(null);
        this.descriptionText.setTag(null);
        this.authorText.setTag(null);
        this.statusText.setTag(null);
        this.categoryText.setTag(null);
        // Must be assigned before the setTag call two lines below, which uses it.
        this.tabContainer = (ScrollableTabContainer) objects[19];
        this.specialTag = (View) objects[39];
        this.tabContainer.setTag(null);
        this.tagsLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.shareIcon.setTag(null);
        this.followCountText.setTag(null);
        this.likeCountText.setTag(null);
        this.commentCountText.setTag(null);
        this.collectCountText.setTag(null);
        this.ratingText.setTag(null);
        this.episodeCountText.setTag(null);
        this.updateText.setTag(null);
        this.moreText.setTag(null);
        this.timeText.setTag(null);
        this.headerLayout.setTag(null);
        this.menuIcon.setTag(null);
        this.menuText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view.
        this.setRootTag(view);
        // Sets the full-rebind bit, so the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        // Stored in mBackClickListener under bit 0x80, and executeBindings attaches it to
        // coverImage and avatarImage.
        this.mBackClickListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(20);
        // notifyPropertyChanged informs registered property callbacks, and requestRebind schedules
        // executeBindings instead of updating views immediately; every setter here follows this
        // order.
        super.requestRebind();
    }

    @Override
    public void setShareClickListener(View.OnClickListener commentClickListener) {
        // Stored in mCommentClickListener under bit 0x8, and executeBindings attaches it to
        // episodeCountText, updateText and timeText.
        this.mCommentClickListener = commentClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setViewModel(app.drama.DramaInfo viewModel) {
        // Bit 0x10 makes the next pass recompute every model-derived value. A null model is
        // accepted and binds empty texts and zero counts.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setFollowClickListener(View.OnClickListener collectClickListener) {
        // Stored in mFollowClickListener under bit 0x4, and executeBindings attaches it to
        // tagsLayout.
        this.mFollowClickListener = collectClickListener;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setCommentClickListener(View.OnClickListener listener) {
        // Stored in mShareClickListener under bit 0x100, and executeBindings attaches it to
        // actionsLayout.
        this.mShareClickListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLikeClickListener(View.OnClickListener followClickListener) {
        // Bit 0x20 refreshes headerLayout (the want action) with this listener.
        this.mLikeClickListener = followClickListener;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and zeroing the flags inside the lock means a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The locals fix each value for the whole pass. collectClick reads mFollowClickListener,
        // followClick reads mLikeClickListener, likeClick reads mClickListener (bit 0x40), and
        // shareClick reads mShareClickListener.
        View.OnClickListener collectClick = this.mFollowClickListener;
        View.OnClickListener commentClick = this.mCommentClickListener;
        app.drama.DramaInfo viewModel = this.mViewModel;
        View.OnClickListener followClick = this.mLikeClickListener;
        View.OnClickListener likeClick = this.mClickListener;
        View.OnClickListener backClick = this.mBackClickListener;
        View.OnClickListener shareClick = this.mShareClickListener;

        // Nonzero when the model changed (0x10) or a full rebind was requested (0x200). Only then
        // are the model-derived values computed and applied.
        long viewModelFlags = flags & 0x210L;
        String goodCommentText;
        int secondTagVisibility;
        String wantText;
        String coverUrl;
        String wantTipText;
        Drawable playDrawable;
        float rating;
        String description;
        String category;
        Drawable wantDrawable;
        int wantTextColor;
        int playActionVisibility;
        int hasSecondTag;
        int firstTagVisibility;
        String playedTipText;
        String playedText;
        List<String> tags;
        int hasFirstTag;
        String badCommentText;
        String allCommentText;
        String title;
        if (viewModelFlags != 0L) {
            int playedCount;
            boolean played;
            boolean wanted;
            int goodCommentCount;
            int wantCount;
            int commentCount;
            int badCommentCount;
            int score;
            // With a null model every value falls back to null, 0 or false. The texts below are
            // still formatted, for example with a count of 0, and the played and wanted views show
            // their not-yet state.
            if (viewModel != null) {
                title = viewModel.getName();
                playedCount = viewModel.getPlayed();
                played = viewModel.getHasPlayed();
                description = viewModel.getDescription();
                wanted = viewModel.getHasWant();
                goodCommentCount = viewModel.getGoodTotal();
                wantCount = viewModel.getWant();
                score = viewModel.getScore();
                tags = viewModel.getDetailTags();
                commentCount = viewModel.getAllTotal();
                badCommentCount = viewModel.getBadTotal();
                coverUrl = viewModel.getCoverUrl();
                category = viewModel.getCategory();
            } else {
                category = null;
                title = null;
                description = null;
                tags = null;
                coverUrl = null;
                playedCount = 0;
                played = false;
                wanted = false;
                goodCommentCount = 0;
                wantCount = 0;
                commentCount = 0;
                badCommentCount = 0;
                score = 0;
            }
            if (viewModelFlags != 0L) {
                // Records in high bits which branch of played was taken. Of the branch bits set in
                // this method, only 0x800 and 0x200000 are tested later.
                flags = played ? (flags | 0x8000L | 0x20000L | 0x800000L) : (flags | 0x4000L | 0x10000L | 0x400000L);
            }
            if ((flags & 0x210L) != 0L) {
                flags = wanted ? (flags | 0x2000L | 0x80000L | 0x2000000L) : (flags | 0x1000L | 0x40000L | 0x1000000L);
            }

            // Each count goes into its own formatter string. For example, playedCount 12 is
            // formatted into the played tip shown in followCountText.
            playedTipText = this.followCountText.getResources().getString(
                    com.soltetia.jss.R.string.drama_detail_played_tip_formatter, playedCount);
            // Once played, headerLayout is hidden; headerLayout is also the view that receives
            // mLikeClickListener.
            playActionVisibility = played ? View.GONE : View.VISIBLE;
            // played chooses between the played and has-played strings for likeCountText, and
            // between the filled and plain star drawables for shareIcon.
            playedText = played ? this.likeCountText.getResources().getString(com.soltetia.jss.R.string.drama_detail_has_played)
                    : this.likeCountText.getResources().getString(com.soltetia.jss.R.string.drama_detail_played);
            playDrawable = played ?
                    AppCompatResources.getDrawable(this.shareIcon.getContext(), com.soltetia.jss.R.drawable.ic_play_star_filled) :
                    AppCompatResources.getDrawable(this.shareIcon.getContext(), com.soltetia.jss.R.drawable.ic_play_star);

            // wanted chooses three values for the want action: the heart drawable in menuIcon, the
            // text in subtitleText, and its colour, which is drama_detail_price_color when wanted
            // and white otherwise.
            if (wanted) {
                wantDrawable = AppCompatResources.getDrawable(this.menuIcon.getContext(), com.soltetia.jss.R.drawable.ic_want_heart_filled);
            } else {
                wantDrawable = AppCompatResources.getDrawable(this.menuIcon.getContext(), com.soltetia.jss.R.drawable.ic_want_heart);
            }

            if (wanted) {
                wantText = this.subtitleText.getResources().getString(com.soltetia.jss.R.string.drama_detail_has_want);
            } else {
                wantText = this.subtitleText.getResources().getString(com.soltetia.jss.R.string.drama_detail_want);
            }

            if (wanted) {
                wantTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, com.soltetia.jss.R.color.drama_detail_price_color);
            } else {
                wantTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, com.soltetia.jss.R.color.white);
            }

            // The good, all and bad comment counts are formatted into moreText, collectCountText
            // and ratingText.
            goodCommentText = this.moreText.getResources().getString(
                    com.soltetia.jss.R.string.dorbelio_comment_good_formatter, goodCommentCount);
            wantTipText = this.menuText.getResources().getString(
                    com.soltetia.jss.R.string.drama_detail_want_tip_formatter, wantCount);
            // Boxed here and unboxed below; safeUnbox would give 0 for a null box, but this box is
            // never null.
            Float scoreValue = (float) score;
            allCommentText = this.collectCountText.getResources().getString(
                    com.soltetia.jss.R.string.dorbelio_comment_all_formatter, commentCount);
            badCommentText = this.ratingText.getResources().getString(
                    com.soltetia.jss.R.string.dorbelio_comment_bad_formatter, badCommentCount);

            int tagCount;
            // A null tag list counts as empty.
            if (tags != null) {
                tagCount = tags.size();
            } else {
                tagCount = 0;
            }

            // Example: a score of 85 becomes 85.0f here, and the rating bar receives 8.5f.
            float unboxedScore = ViewDataBinding.safeUnbox(scoreValue);
            int noTags;
            // Four flags follow from tagCount. With 0 tags, noTags, hasFirstTag, singleTagAtMost
            // and hasSecondTag are 1, 0, 1, 0. With 1 tag they are 0, 1, 1, 0. With 2 or more they
            // are 0, 1, 0, 1.
            if (tagCount == 0) {
                noTags = 1;
            } else {
                noTags = 0;
            }
            if (tagCount > 0) {
                hasFirstTag = 1;
            } else {
                hasFirstTag = 0;
            }
            int singleTagAtMost;
            if (tagCount < 2) {
                singleTagAtMost = 1;
            } else {
                singleTagAtMost = 0;
            }
            if (tagCount > 1) {
                hasSecondTag = 1;
            } else {
                hasSecondTag = 0;
            }

            // The mask 528 equals 0x210, the same as viewModelFlags; each of these blocks records
            // the branch its flag took.
            if ((flags & 528L) != 0L) {
                if (noTags != 0) {
                    flags |= 134217728L;
                } else {
                    flags |= 67108864L;
                }
            }

            if ((flags & 528L) != 0L) {
                // Bit 0x800 marks that a first tag exists, and later it permits reading index 0.
                if (hasFirstTag != 0) {
                    flags |= 2048L;
                } else {
                    flags |= 1024L;
                }
            }

            if ((flags & 528L) != 0L) {
                if (singleTagAtMost != 0) {
                    flags |= 536870912L;
                } else {
                    flags |= 268435456L;
                }
            }

            if ((flags & 528L) != 0L) {
                // Bit 0x200000 marks that a second tag exists and later permits reading index 1,
                // so a one-tag list is never read at index 1.
                if (hasSecondTag != 0) {
                    flags |= 2097152L;
                } else {
                    flags |= 1048576L;
                }
            }

            // With three tags both views show, holding the first two tags; tags from index 2 on
            // are not displayed.
            firstTagVisibility = noTags != 0 ? View.GONE : View.VISIBLE;
            secondTagVisibility = singleTagAtMost != 0 ? View.GONE : View.VISIBLE;
            // The score is stored in tenths.
            rating = ViewDataBinding.safeUnbox(unboxedScore / 10.0F);
        } else {
            // Placeholder values for a pass in which the model is unchanged. The block that
            // applies model values checks the same mask, so none of them reach a view.
            description = null;
            badCommentText = null;
            playedText = null;
            coverUrl = null;
            category = null;
            tags = null;
            playedTipText = null;
            playDrawable = null;
            title = null;
            allCommentText = null;
            wantText = null;
            wantTipText = null;
            wantDrawable = null;
            goodCommentText = null;
            rating = 0.0F;
            firstTagVisibility = 0;
            secondTagVisibility = 0;
            wantTextColor = 0;
            hasFirstTag = 0;
            hasSecondTag = 0;
            playActionVisibility = 0;
        }

        // Each listener mask pairs its own bit with 0x200. A full rebind therefore attaches every
        // listener, null ones included, while a single setter rebinds only its own views.
        long followFlags = flags & 0x220L;
        long likeFlags = flags & 0x240L;
        long backFlags = flags & 0x280L;
        long shareFlags = flags & 0x300L;
        String secondTag;
        // getFromList is called only when the matching bit says that index exists, and tags is
        // also checked for null.
        if ((flags & 0x200000L) != 0L && tags != null) {
            secondTag = ViewDataBinding.getFromList(tags, 1);
        } else {
            secondTag = null;
        }
        String firstTag;
        if ((flags & 0x800L) != 0L && tags != null) {
            firstTag = ViewDataBinding.getFromList(tags, 0);
        } else {
            firstTag = null;
        }
        long bindFlags = flags & 0x210L;
        String firstTagText;
        String secondTagText;
        if (bindFlags != 0L) {
            // A missing tag becomes the empty string rather than null, and its view is GONE in
            // that case.
            firstTagText = hasFirstTag == 0 ? "" : firstTag;
            secondTagText = hasSecondTag == 0 ? "" : secondTag;
        } else {
            // These nulls are never applied, because the apply block below checks the same mask.
            secondTagText = null;
            firstTagText = null;
        }

        if (bindFlags != 0L) {
            // backButton loads coverUrl as a rounded image, with a half-transparent colour
            // drawable for both drawable arguments. coverImage and avatarImage load the same
            // coverUrl with default_picture for both.
            AppCompatImageView backButtonView = this.backButton;
            ImageLoader.loadRoundedImage(backButtonView, coverUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(backButtonView, com.soltetia.jss.R.color.half_transparent)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.backButton, com.soltetia.jss.R.color.half_transparent)));
            ImageView coverView = this.coverImage;
            ImageLoader.loadImage(coverView, coverUrl,
                    AppCompatResources.getDrawable(coverView.getContext(), com.soltetia.jss.R.drawable.default_picture),
                    AppCompatResources.getDrawable(this.coverImage.getContext(), com.soltetia.jss.R.drawable.default_picture));
            ImageView avatarView = this.avatarImage;
            ImageLoader.loadImage(avatarView, coverUrl,
                    AppCompatResources.getDrawable(avatarView.getContext(), com.soltetia.jss.R.drawable.default_picture),
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), com.soltetia.jss.R.drawable.default_picture));
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            // Tag views are set to GONE when empty, so they take no space in the layout.
            TextViewBindingAdapter.setText(this.authorText, firstTagText);
            this.authorText.setVisibility(firstTagVisibility);
            TextViewBindingAdapter.setText(this.statusText, secondTagText);
            this.statusText.setVisibility(secondTagVisibility);
            TextViewBindingAdapter.setText(this.categoryText, category);
            ImageViewBindingAdapter.setImageDrawable(this.shareIcon, playDrawable);
            TextViewBindingAdapter.setText(this.followCountText, playedTipText);
            TextViewBindingAdapter.setText(this.likeCountText, playedText);
            // Text targets do not follow their view names: the title goes to commentCountText, the
            // played state to likeCountText, and the want text to subtitleText.
            TextViewBindingAdapter.setText(this.commentCountText, title);
            TextViewBindingAdapter.setText(this.collectCountText, allCommentText);
            TextViewBindingAdapter.setText(this.ratingText, badCommentText);
            TextViewBindingAdapter.setText(this.moreText, goodCommentText);
            // headerLayout's visibility follows played only; its listener is set further down
            // under its own mask.
            this.headerLayout.setVisibility(playActionVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.menuIcon, wantDrawable);
            TextViewBindingAdapter.setText(this.menuText, wantTipText);
            TextViewBindingAdapter.setText(this.subtitleText, wantText);
            this.subtitleText.setTextColor(wantTextColor);
        }
        // coverImage and avatarImage share the back listener.
        if (backFlags != 0L) {
            this.coverImage.setOnClickListener(backClick);
            this.avatarImage.setOnClickListener(backClick);
        }
        if ((flags & 0x204L) != 0L) {
            this.tagsLayout.setOnClickListener(collectClick);
        }
        if (shareFlags != 0L) {
            this.actionsLayout.setOnClickListener(shareClick);
        }
        if (likeFlags != 0L) {
            this.collectCountText.setOnClickListener(likeClick);
            this.ratingText.setOnClickListener(likeClick);
            this.moreText.setOnClickListener(likeClick);
        }
        if ((flags & 0x208L) != 0L) {
            this.episodeCountText.setOnClickListener(commentClick);
            this.updateText.setOnClickListener(commentClick);
            this.timeText.setOnClickListener(commentClick);
        }
        if (followFlags != 0L) {
            this.headerLayout.setOnClickListener(followClick);
        }
        // The included bindings are flushed on every pass, whether or not any flag here was set,
        // so their pending changes are applied together with this binding's.
        ViewDataBinding.executeBindingsOn(this.dorbelioList);
        ViewDataBinding.executeBindingsOn(this.commentList);
    }

    @Override
    public boolean hasPendingBindings() {
        // This is the same lock the setters and executeBindings take, so a bit set by a concurrent
        // setter is seen.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work in either included list.
        if (dorbelioList.hasPendingBindings()) {
            return true;
        }
        if (commentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any other bits. That is harmless because 0x200 is part of every
            // mask tested in executeBindings.
            dirtyFlags = 0x200L;
        }
        // Also invalidates the included lists, so they fully rebind on the same pass.
        dorbelioList.invalidateAll();
        commentList.invalidateAll();
        requestRebind();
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
