/*
 * Data-binding implementation for a store list row. It shows a DorbeLioInfo item's name, address,
 * description, price, distance and rating, and wires two click listeners. Each setter stores its
 * variable, sets its dirty bit under the object lock, notifies a property id and requests a
 * rebind. executeBindings later takes and clears the flags and updates only the views whose mask
 * matched. The fourth bit, set by invalidateAll, makes all three groups refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import app.house.DorbeLioInfo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StoreListItemBinding extends ContentItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // These four views carry no bound expressions, so they are located by id into slots 10 to
        // 13 of the 14-slot array mapBindings returns. Slots 0 to 9 hold the views that do carry
        // bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 10);
        sViewsWithIds.put(R.id.store_distance_icon, 11);
        sViewsWithIds.put(R.id.divider_line_vertical1, 12);
        sViewsWithIds.put(R.id.divider_line_vertical2, 13);
    }

    public StoreListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public StoreListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[13]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[11]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (RatingBar) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[8]
            );
        // Clears the tags on the ten bound views once they have been looked up; the id-only views
        // in slots 10 to 13 are left untouched.
        distanceText.setTag(null);
        nameText.setTag(null);
        containerLayout.setTag(null);
        addressText.setTag(null);
        descriptionText.setTag(null);
        detailIcon.setTag(null);
        priceText.setTag(null);
        ratingBar.setTag(null);
        contentLayout.setTag(null);
        detailLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the rebind-all bit. It falls inside every mask in executeBindings (0x9, 0xa,
            // 0xc), so the next pass refreshes the texts, the rating and both listener groups.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFirstClickListener(View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced before the rebind request, and the views themselves are
        // updated only later in executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setItem(DorbeLioInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setSecondClickListener(View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener FirstClickListener = mFirstClickListener;
        View.OnClickListener SecondClickListener = mSecondClickListener;
        DorbeLioInfo Item = mItem;
        // Each mask pairs one variable's bit with the rebind-all bit: 0x9 is first listener or
        // all, 0xa is second listener or all, and 0xc is item or all. For example, flags 0x6 from
        // setting the item and the second listener match 0xa and 0xc but not 0x9, so the content
        // layout keeps its current listener.
        long dirtyFlags1 = dirtyFlags & 0x9L;
        long dirtyFlags2 = dirtyFlags & 0xaL;
        // Price starts as an empty string and distance as null, and only a non-null item replaces
        // them. With a null item, the price is therefore formatted from an empty string and the
        // distance text is cleared.
        String itemGetPrice = "";
        float rating = 0.0F;
        String itemGetDistance = null;
        long dirtyFlags3 = dirtyFlags & 0xcL;
        String itemGetDescription;
        String itemGetName;
        String itemGetAddress;
        String priceString;
        if (dirtyFlags3 != 0) {
            int itemGetScore;
            if (Item != null) {
                itemGetDescription = Item.getDescription();
                itemGetName = Item.getName();
                itemGetAddress = Item.getAddress();
                itemGetPrice = Item.getPrice();
                itemGetDistance = Item.getDistance();
                itemGetScore = Item.getScore();
            } else {
                itemGetDescription = null;
                itemGetName = null;
                itemGetAddress = null;
                // With no item the score is 0, which gives a rating of 0.
                itemGetScore = 0;
            }
            String boxedPrice = itemGetPrice;
            // The integer score becomes a float before the division, so a score of 45 sets the
            // rating bar to 4.5.
            Float boxedScore = (float) itemGetScore;
            // The price reaches priceText through the price_formatter string resource with the raw
            // price as its argument, not as the bare value.
            priceString = priceText.getResources().getString(R.string.price_formatter, boxedPrice);
            // the score is divided by ten for the rating bar
            rating = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(boxedScore) / 10.0F);
        } else {
            priceString = null;
            itemGetDescription = null;
            itemGetName = null;
            itemGetAddress = null;
        }
        // Text and rating updates depend only on the item bit and the rebind-all bit, so changing
        // a listener alone never rewrites the texts.
        if (dirtyFlags3 != 0) {
            TextViewBindingAdapter.setText(this.distanceText, itemGetDistance);
            TextViewBindingAdapter.setText(this.nameText, itemGetName);
            TextViewBindingAdapter.setText(this.addressText, itemGetAddress);
            TextViewBindingAdapter.setText(this.descriptionText, itemGetDescription);
            TextViewBindingAdapter.setText(this.priceText, priceString);
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
        }
        if (dirtyFlags2 != 0) {
            // The second listener is set on both the detail icon and the detail layout, so a click
            // on either one triggers it.
            this.detailIcon.setOnClickListener(SecondClickListener);
            this.detailLayout.setOnClickListener(SecondClickListener);
        }
        if (dirtyFlags1 != 0) {
            this.contentLayout.setOnClickListener(FirstClickListener);
        }
    }

    // dirty flags: 0x1 first listener, 0x2 second listener, 0x4 item, 0x8 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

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
