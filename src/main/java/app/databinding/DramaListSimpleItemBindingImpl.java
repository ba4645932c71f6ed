/*
 * Binds one drama row: a DramaInfo supplies the cover url and the name, and a click listener goes
 * on the root layout. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * input changed. The constructor's invalidateAll makes the first pass write every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import androidx.appcompat.content.res.AppCompatResources;
import app.drama.DramaInfo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.ImageLoader;

/**
 * Drama row whose root layout takes the click, with a cover image and a title.
 */
public class DramaListSimpleItemBindingImpl extends DramaListSimpleItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id, because all three are reached through binding tags, so this map
     * stays null.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final ConstraintLayout rootLayout;

    public DramaListSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, image 1, title 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DramaListSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image and title are handed to the base class; the root is kept here since only this
        // class binds its click.
        super(bindingComponent, root, 0
            , (RoundedRectangleImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.image.setTag(null);
        this.title.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is rebind all; it is in both masks, so the first pass loads the image and sets
            // the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * This reports true from the moment a setter or invalidateAll sets a bit until executeBindings
     * clears the flags.
     */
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
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the BR id of the listener property; property-change callbacks registered on this
        // binding receive it.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setData(DramaInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 26 is the BR id of the data property.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs while the views
        // are being written sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = mClickListener;
        DramaInfo Data = mData;
        String dataGetCoverUrl = null;
        String dataGetName = null;

        // 0x5 is the listener or rebind all; 0x6 is the data or rebind all.
        long dirtyFlags1 = dirtyFlags & 0x5L;
        // Example: after setData alone the flags are 0x2, so dirtyFlags1 is 0 and dirtyFlags2 is
        // 0x2. The image and title are rebound, and the listener is left as it was.
        long dirtyFlags2 = dirtyFlags & 0x6L;
        // With null data the url and name stay null, so the placeholder is shown and the title is
        // cleared.
        if (dirtyFlags2 != 0 && Data != null) {
            // The getters run only when a data or rebind pass will use their results; in every
            // other case the locals stay null and are not read.
            dataGetCoverUrl = Data.getCoverUrl();
            dataGetName = Data.getName();
        }
        if (dirtyFlags2 != 0) {
            ImageView coverView = this.image;
            // The same default picture is passed twice, apparently for the placeholder and the
            // error image, each fetched as a separate drawable.
            ImageLoader.loadImage(coverView, dataGetCoverUrl,
                    AppCompatResources.getDrawable(coverView.getContext(), R.drawable.default_picture),
                    AppCompatResources.getDrawable(this.image.getContext(), R.drawable.default_picture));
            TextViewBindingAdapter.setText(this.title, dataGetName);
        }
        // After setClickListener alone (flags 0x1), only this branch runs, so the cover is not
        // reloaded.
        if (dirtyFlags1 != 0) {
            this.rootLayout.setOnClickListener(ClickListener);
        }
    }

    // dirty flags: 0x1 click listener, 0x2 data, 0x4 rebind all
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
