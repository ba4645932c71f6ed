/*
 * Data binding for a drama list row whose one bound expression sets the click listener on the
 * row's ConstraintLayout root. setClickListener stores the listener, sets a dirty bit and
 * schedules a rebind. executeBindings later snapshots and clears the bits under the instance lock,
 * and applies the listener when either the listener bit or the full-rebind bit is set. The image
 * and name views are found through sViewsWithIds and handed to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class DramaItemBinding extends DramaItemBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The views with these ids land in slots 1 and 2 of the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view, 1);
    sViewsWithIds.put(R.id.drama_name, 2);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  // Bit 0x1: clickListener changed; bit 0x2: full rebind requested.
  public long mDirtyFlags = -1L;

  public DramaItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public DramaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once it has been mapped; setRootTag then ties this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a full rebind pending, so the first executeBindings applies whatever listener is
    // set, null included.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because the full-rebind bit already covers the listener bit.
        mDirtyFlags = 2L;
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
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
        notifyPropertyChanged(11);
        // Only schedules the rebind; the listener reaches the root when executeBindings runs.
        super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing inside the lock means a setter running during this pass sets its bit
    // again and gets a later pass. Example: after invalidateAll (0x2) and setClickListener (0x1)
    // the snapshot is 0x3, the mask test passes, and mDirtyFlags is left at 0, so
    // hasPendingBindings returns false.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setOnClickListener(clickListener);
    }
  }
}
