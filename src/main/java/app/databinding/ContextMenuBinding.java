/*
 * Abstract data-binding class for the bottom-sheet context menu layout, exposing its single
 * RecyclerView. The static factories inflate that layout through the shared ViewDataBinding
 * machinery, and RecyclerBinding supplies the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingUtil;

public abstract class ContextMenuBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public ContextMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static ContextMenuBinding inflate(LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, so callers need no component of their own.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContextMenuBinding inflateWithComponent(
    LayoutInflater inflater, Object component) {
    // Inflates with a null parent and attach false, so the returned root is detached and the
    // caller must place it.
    return inflateInternal(inflater, R.layout.bottomsheet_contextmenu, null, false, component);
  }
}
