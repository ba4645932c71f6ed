/*
 * Abstract data-binding base for a store list item. It holds the row's view references and the
 * variables a concrete subclass binds into them: two click listeners and a DorbeLioInfo.
 * Subclasses implement the three setters. The getters just read the protected fields those setters
 * can assign. inflate goes through ViewDataBinding.inflateInternal with the default binding
 * component and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.soltetia.jss.business.home.dorbelio.DorbeLioDramaListView;
import app.house.DorbeLioInfo;
import androidx.databinding.DataBindingUtil;

public abstract class DorbelioListItemBinding extends ViewDataBinding {

    public final DorbeLioDramaListView dramaList;
    public final RoundedRectangleImageView coverImage;
    public final RoundedRectangleImageView photoFive;
    public final RoundedRectangleImageView photoFour;
    public final RoundedRectangleImageView photoOne;
    public final RoundedRectangleImageView photoSix;
    public final RoundedRectangleImageView photoThree;
    public final RoundedRectangleImageView photoTwo;
    public final RatingBar ratingBar;
    public final AppCompatTextView addressText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView distanceText;
    public final AppCompatTextView nameText;

    public DorbelioListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView nameText
        , AppCompatTextView addressText
        , RoundedRectangleImageView coverImage
        , RoundedRectangleImageView photoOne
        , RoundedRectangleImageView photoTwo
        , AppCompatTextView priceText
        , RatingBar ratingBar
        , AppCompatTextView distanceText
        , DorbeLioDramaListView dramaList
        , RoundedRectangleImageView photoThree
        , RoundedRectangleImageView photoFour
        , RoundedRectangleImageView photoFive
        , RoundedRectangleImageView photoSix
        ) {
        // _localFieldCount tells the base class how many observable fields it tracks. The
        // constructor's parameter order differs from the field order, so a subclass must pass
        // views by parameter position, not by field layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.dramaList = dramaList;
        this.coverImage = coverImage;
        this.photoFive = photoFive;
        this.photoFour = photoFour;
        this.photoOne = photoOne;
        this.photoSix = photoSix;
        this.photoThree = photoThree;
        this.photoTwo = photoTwo;
        this.ratingBar = ratingBar;
        this.addressText = addressText;
        this.priceText = priceText;
        this.distanceText = distanceText;
        this.nameText = nameText;
    }
    /**
     * The getters below only read these protected fields, so each one returns whatever a subclass
     * setter last stored there.
     */
    protected View.OnClickListener mItemClickListener;

    public View.OnClickListener getItemClickListener() {
        return mItemClickListener;
    }
    protected View.OnClickListener mDetailClickListener;

    public View.OnClickListener getDetailClickListener() {
        return mDetailClickListener;
    }
    protected DorbeLioInfo mStoreInfo;

    public static DorbelioListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The overload's cast fails if the
        // binding created for dorbelio_list_item is not a subclass of this type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DorbelioListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DorbelioListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dorbelio_list_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setItemClickListener(View.OnClickListener ItemClickListener);

    public abstract void setDetailClickListener(View.OnClickListener DetailClickListener);

    public DorbeLioInfo getStoreInfo() {
        return mStoreInfo;
    }

    public abstract void setStoreInfo(DorbeLioInfo StoreInfo);
}
