/*
 * Concrete binding for the context-menu layout. It maps the root ConstraintLayout and the
 * RecyclerView into a two-slot array and passes the RecyclerView to ContextMenuBinding. It binds
 * no variables, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class RecyclerBinding extends ContextMenuBinding {

  public static final IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is found by the recyclerview id, and slot 0, the root, by its binding tag.
    sViewsWithIds.put(R.id.recyclerview, 1);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1, and then invalidateAll sets it to 0x1, so hasPendingBindings reports true until
   * the first executeBindings.
   */
  public long dirtyFlags = -1;

  public RecyclerBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
  }

  public RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty once so that the first pass runs and clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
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
    // There is nothing to write to the views. Clearing the flags under the lock is what makes
    // hasPendingBindings return false afterwards.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
