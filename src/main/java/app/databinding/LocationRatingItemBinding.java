/*
 * Concrete data binding for a location rating row. It maps the layout's views into an array,
 * passes them to DorbelioSimpleItemBinding, and keeps the LinearLayoutCompat root as container.
 * The typed setters store an item or a click listener, set a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and copies only the
 * affected values into the views. Item changes refresh the cover, the rating and three text views;
 * listener changes refresh the container's click handler; invalidateAll refreshes both.
 */
package app.databinding;

import binding.ImageLoader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.soltetia.jss.R;

public class LocationRatingItemBinding extends DorbelioSimpleItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have ids but no binding expressions get fixed slots in the bindings array:
     * iv_location at slot 6 and tv_right_arrow at slot 7.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_location, 6);
        sViewsWithIds.put(R.id.tv_right_arrow, 7);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;

    public LocationRatingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots from the root view, and the three-argument
        // constructor then spreads those slots out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LocationRatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the base constructor declares its parameters, not in
        // slot order: 1, 6, 3, 5, 2, 4, then 7. Slot 0 is kept here as container.
        super(bindingComponent, root, 0
            , (com.soltetia.jss.base.widget.RoundedRectangleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RatingBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // Clearing these tags and then calling setRootTag leaves the root marked with this binding
        // and the inner views without tags.
        this.coverImage.setTag(null);
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.ratingBar.setTag(null);
        this.nameText.setTag(null);
        this.studioText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including 0x4 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh, because 0x4 & 0x5 and 0x4 & 0x6 are both
                // nonzero, so both update blocks in executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so a listener change right after setItem
            // still refreshes both groups.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.house.DorbeLioInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset together under the lock. A setter that runs during the update
        // therefore sets a fresh bit and causes another pass, instead of having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value stored later carries its own
        // dirty bit.
        final app.house.DorbeLioInfo item = this.mItem;
        final android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String nameText = null;
        java.lang.String coverImageCoverUrl = null;
        java.lang.String addressText = null;
        java.lang.String studioText = null;
        // itemScore stays 0 when item is null, so the rating is 0 / 10 = 0. A score of 45 gives
        // 4.5.
        int itemScore = 0;
        float ratingBarFloat = 0;

        // Runs for an item change (0x1) or a full refresh (0x4). With a null item, the texts and
        // the URL stay null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.name
                    nameText = item.getName();
                    // read item.score
                    itemScore = item.getScore();
                    // read item.coverUrl
                    coverImageCoverUrl = item.getCoverUrl();
                    // read item.address
                    addressText = item.getAddress();
                    // read item.studioName
                    studioText = item.getStudioName();
                }
                // the rating shown is the score divided by 10
                ratingBarFloat = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox((float) itemScore) / 10.0F);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // The same default_picture drawable is passed for both drawable arguments of
            // ImageLoader.loadImage.
            ImageLoader.loadImage(this.coverImage, coverImageCoverUrl, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.default_picture), AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.default_picture));
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingBarFloat);
            TextViewBindingAdapter.setText(this.nameText, nameText);
            TextViewBindingAdapter.setText(this.studioText, studioText);
            TextViewBindingAdapter.setText(this.addressText, addressText);
        }
        // Runs for a listener change (0x2) or a full refresh (0x4). A null listener is passed as
        // is, which removes any earlier one.
        if ((dirtyFlags & 0x6L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/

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
