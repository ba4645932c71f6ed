/*
 * Concrete binding for a bottom menu of six frames inside a LinearLayoutCompat, built on
 * DialogBottomMenuBinding. A single click listener, set through setClickListener, is attached to
 * all six frames when executeBindings runs. The setters and invalidateAll only mark dirtyFlags and
 * request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;

public class MenuItemsBinding extends DialogBottomMenuBinding {

  public static final IncludedLayouts sIncludes = null;
  /**
   * Null, so mapBindings finds each of the seven views by its binding tag rather than by view id.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final LinearLayoutCompat contentLayout;

  public long dirtyFlags = -1;

  public MenuItemsBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }

  public MenuItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 6 are the frames, passed in the superclass constructor's positional order. Slot 0
    // is the content layout.
    super(bindingComponent, root, 0, (FrameLayout) bindings[5], (FrameLayout) bindings[4], (FrameLayout) bindings[3],
        (FrameLayout) bindings[2], (FrameLayout) bindings[6], (FrameLayout) bindings[1]);
    this.firstFrame.setTag(null);
    this.secondFrame.setTag(null);
    this.thirdFrame.setTag(null);
    this.fourthFrame.setTag(null);
    this.fifthFrame.setTag(null);
    this.sixthFrame.setTag(null);
    this.contentLayout = (LinearLayoutCompat) bindings[0];
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 0x2, so the first pass attaches the current listener, even a null one.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock before any view is touched, so a
    // setClickListener call made meanwhile is picked up by the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.mClickListener;

    // setClickListener sets 0x1 and invalidateAll sets 0x2, and either one reattaches the
    // listener. A null listener removes any listener from all six frames.
    if ((dirtyFlags & 0x3L) != 0) {

      this.firstFrame.setOnClickListener(clickListener);
      this.secondFrame.setOnClickListener(clickListener);
      this.thirdFrame.setOnClickListener(clickListener);
      this.fourthFrame.setOnClickListener(clickListener);
      this.fifthFrame.setOnClickListener(clickListener);
      this.sixthFrame.setOnClickListener(clickListener);
    }
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // Marks bit 0x1 under the same lock that executeBindings uses to take the flags.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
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
