/*
 * Fills one store list item from a DorbeLioInfo: name, address, price, cover image, two decor
 * photos, up to four room photos, a star rating, a collected-count line and the store's drama
 * list, plus two click listeners. Each typed setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits under the instance
 * lock and updates only the views the bits cover. Bit 1 is the store info, 2 the item listener, 4
 * the detail listener and 8 a full refresh from invalidateAll, so the masks 9, 0xa and 0xc each
 * mean one input or everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.business.home.dorbelio.DorbeLioDramaListView;

import java.util.List;

import app.house.DorbeLioInfo;
import androidx.appcompat.content.res.AppCompatResources;
import app.drama.DramaInfo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.ImageLoader;

public class DorbeLioItemBinding extends DorbelioListItemBinding {

    /**
     * Both stay null, so mapBindings gets no included layouts and no id-only views to collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout container;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to the full-refresh bit 8.
     */
    public long mDirtyFlags = -1L;

    public DorbeLioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the fourteen tagged views into an array whose indexes the other constructor
        // maps to fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public DorbeLioItemBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {

        // Index 0 is the container, and indexes 1 to 13 go to the superclass fields in its
        // parameter order; reordering either side binds the wrong view or fails a cast.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (RoundedRectangleImageView) bindings[1],
                (RoundedRectangleImageView) bindings[2],
                (RoundedRectangleImageView) bindings[3],
                (AppCompatTextView) bindings[4],
                (RatingBar) bindings[5],
                (AppCompatTextView) bindings[12],
                (DorbeLioDramaListView) bindings[13],
                (RoundedRectangleImageView) bindings[8],
                (RoundedRectangleImageView) bindings[9],
                (RoundedRectangleImageView) bindings[10],
                (RoundedRectangleImageView) bindings[11]);

        // Clears the tag each view carried for the lookup in mapBindings.
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.coverImage.setTag(null);
        this.photoOne.setTag(null);
        this.photoTwo.setTag(null);
        this.priceText.setTag(null);
        this.ratingBar.setTag(null);
        this.distanceText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.dramaList.setTag(null);
        this.photoThree.setTag(null);
        this.photoFour.setTag(null);
        this.photoFive.setTag(null);
        this.photoSix.setTag(null);


        // Links this binding to the root view, then schedules a first full bind through
        // invalidateAll.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is inside all three masks tested in executeBindings, so the next pass rebinds
            // every view and both listeners.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int count = 0;                    // 图片数量
        float score = 0;                  // 店铺评分
        float rating = 0;                 // 控件评分
        boolean dramaEmpty = false;       // 剧本列表是否为空

        int startRoleCount = 0;

        String name = null;
        String address = null;
        String coverImageUrl = null;
        String collectText = null;
        String photosOne = null;
        String photosTwo = null;
        String photosThree = null;
        String photosFour = null;
        String photosFive = null;
        String photosSix = null;
        String price = null;

        // Read after the lock is released; with a null storeInfo the lists stay null, the counts
        // stay 0 and every photo slot falls back as if it were empty.
        DorbeLioInfo storeInfo = this.mStoreInfo;
        List<String> roomPhoto = null;
        List<String> decorPhoto = null;
        List<DramaInfo> playList = null;

        int picCountShowState = View.GONE;
        int photoFourShowState = View.GONE;
        int photoFiveShowState = View.GONE;
        int photoSixShowState = View.GONE;
        int dramaListShowState = View.GONE;

        boolean countOver0 = false;
        boolean countOver3 = false;
        boolean countOver2 = false;
        boolean countOver1 = false;
        boolean decorCountOver1 = false;
        boolean decorCountOver0 = false;

        int collectEvent = 0;
        int shopRating = 0;

        if ((dirtyFlags & 9L) != 0L) {
            if (storeInfo != null) {
                roomPhoto = storeInfo.getRoomPhotos();
                decorPhoto = storeInfo.getDecorPhotos();
                coverImageUrl = storeInfo.getCoverImageUrl();
                price = storeInfo.getPrice();
                collectEvent = storeInfo.getCollectCount();
                shopRating = storeInfo.getScore();
                playList = storeInfo.getPlayList();
                address = storeInfo.getAddress();
                name = storeInfo.getName();
            }

            if (roomPhoto != null) {
                count = roomPhoto.size();
            }

            if (decorPhoto != null) {
                startRoleCount = decorPhoto.size();
            }

            // The collected-count line is a format string filled with getCollectCount and read
            // through distanceText's resources, and it is shown in distanceText.
            collectText = this.distanceText.getResources().getString(R.string.dorbelio_collected_formatter, collectEvent);
            score = shopRating;

            // A null play list counts as not empty, so the drama list stays visible and receives
            // null; only a non-null empty list hides it.
            dramaEmpty = playList != null && playList.isEmpty();
            if ((dirtyFlags & 9L) != 0L) {
                if (dramaEmpty) {
                    // The bits from 16 upward record which branch each count check took, so the
                    // list lookups below read an index only when that slot will show a list image.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            countOver0 = count > 0;
            countOver3 = count > 3;
            countOver2 = count > 2;
            countOver1 = count > 1;

            decorCountOver1 = startRoleCount > 1;
            decorCountOver0 = startRoleCount > 0;

            rating = score;
            // The score is divided by ten in float arithmetic, so a score of 45 gives a rating of
            // 4.5 and 50 gives 5.0.
            rating = ViewDataBinding.safeUnbox(rating / 10);

            dramaListShowState = dramaEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 9L) != 0L) {
                if (countOver0) {
                    dirtyFlags |= 131072;
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 65536;
                    dirtyFlags |= 1048576L;
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                if (countOver3) {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 1024;
                    dirtyFlags |= 16777216L;
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                if (countOver2) {
                    dirtyFlags |= 8192;
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                if (countOver1) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 4194304L;
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                if (decorCountOver1) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                if (decorCountOver0) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // Room photo slots open in order: one photo shows photoThree, two add photoFour, three
            // add photoFive, four add photoSix; distanceText follows photoThree's visibility.
            picCountShowState = countOver0 ? View.VISIBLE : View.GONE;
            photoSixShowState = countOver3 ? View.VISIBLE : View.GONE;
            photoFiveShowState = countOver2 ? View.VISIBLE : View.GONE;
            photoFourShowState = countOver1 ? View.VISIBLE : View.GONE;
        }

        // Each lookup runs only when its branch bit was set and the list is non-null, so with two
        // room photos only indexes 0 and 1 are read.
        if ((dirtyFlags & 524288L) != 0L && decorPhoto != null) {
            photosTwo = ViewDataBinding.getFromList(decorPhoto, 1);
        }

        if ((dirtyFlags & 32768L) != 0L && roomPhoto != null) {
            photosFive = ViewDataBinding.getFromList(roomPhoto, 2);
        }

        if ((dirtyFlags & 512L) != 0L && decorPhoto != null) {
            photosOne = ViewDataBinding.getFromList(decorPhoto, 0);
        }

        if ((dirtyFlags & 131072L) != 0L && roomPhoto != null) {
            photosThree = ViewDataBinding.getFromList(roomPhoto, 0);
        }

        if ((dirtyFlags & 33554432L) != 0L && roomPhoto != null) {
            photosSix = ViewDataBinding.getFromList(roomPhoto, 3);
        }

        if ((dirtyFlags & 128L) != 0L && roomPhoto != null) {
            photosFour = ViewDataBinding.getFromList(roomPhoto, 1);
        }

        // Hidden room slots get an empty string, while missing decor photos fall back to the
        // cover; with one decor photo, photoOne shows decor index 0 and photoTwo shows the cover
        // image.
        if ((dirtyFlags & 9L) != 0L) {
            if (!countOver1) {
                photosFour = "";
            }
            if (!decorCountOver0) {
                photosOne = coverImageUrl;
            }
            if (!countOver2) {
                photosFive = "";
            }
            if (!countOver0) {
                photosThree = "";
            }
            if (!countOver3) {
                photosSix = "";
            }

            if (!decorCountOver1) {
                photosTwo = coverImageUrl;
            }
        }

        if ((dirtyFlags & 9L) != 0L) {

            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.addressText, address);
            // The cover and the two decor slots pass null for both extra loader arguments, while
            // the four room slots pass the default_avatar drawable for both.
            ImageLoader.loadImage(this.coverImage, coverImageUrl, null, null);
            ImageLoader.loadImage(this.photoOne, photosOne, null, null);
            ImageLoader.loadImage(this.photoTwo, photosTwo, null, null);
            TextViewBindingAdapter.setText(this.priceText, price);

            RatingBarBindingAdapter.setRating(this.ratingBar, rating);

            TextViewBindingAdapter.setText(this.distanceText, collectText);
            this.distanceText.setVisibility(picCountShowState);
            this.dramaList.setVisibility(dramaListShowState);
            // The play list is handed over even when the view is hidden, so a null or empty list
            // still reaches setPlayList.
            dramaList.setPlayList(playList);
            this.photoThree.setVisibility(picCountShowState);
            ImageLoader.loadImage(this.photoThree, photosThree, AppCompatResources.getDrawable(this.photoThree.getContext(),R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.photoThree.getContext(),R.drawable.default_avatar));
            this.photoFour.setVisibility(photoFourShowState);
            ImageLoader.loadImage(this.photoFour, photosFour, AppCompatResources.getDrawable(this.photoFour.getContext(),R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.photoFour.getContext(),R.drawable.default_avatar));
            this.photoFive.setVisibility(photoFiveShowState);
            ImageLoader.loadImage(this.photoFive, photosFive, AppCompatResources.getDrawable(this.photoFive.getContext(),R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.photoFive.getContext(),R.drawable.default_avatar));
            this.photoSix.setVisibility(photoSixShowState);
            ImageLoader.loadImage(this.photoSix, photosSix, AppCompatResources.getDrawable(this.photoSix.getContext(),R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.photoSix.getContext(),R.drawable.default_avatar));
        }
        // Each listener is reattached only when its own bit or the full-refresh bit 8 is set, so a
        // store change alone leaves both listeners as they were.
        if ((dirtyFlags & 0xaL) != 0L) {
            this.container.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.dramaList.setOnClickListener(mDetailClickListener);
        }
    }

    @Override
    public void setStoreInfo(@Nullable DorbeLioInfo storeInfo) {
        // The field is written before the dirty bit, so the pass that consumes bit 1 reads the new
        // value.
        this.mStoreInfo = storeInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies property listeners with this variable's id and asks for a rebind; the views
        // change later in executeBindings, not here.
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setDetailClickListener(@Nullable View.OnClickListener detailClickListener) {
        this.mDetailClickListener = detailClickListener;
        synchronized (this) {
            // Bit 4 only reaches the drama list's click listener.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            // Bit 2 only reaches the container's click listener.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(11);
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
