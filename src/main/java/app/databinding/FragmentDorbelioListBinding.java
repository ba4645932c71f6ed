package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.spinner.NiceSpinner;

/**
 * Abstract base for fragment_dorbelio_list. The concrete subclass is created by Data Binding.
 */
public abstract class FragmentDorbelioListBinding extends ViewDataBinding {

  public final CommonListBinding commonList;

  public final ConstraintLayout listContainer;

  public final NiceSpinner sortSpinner;

  public final NiceSpinner filterSpinner;

  /**
   * spinnerBar is part of the generated signature but is not stored. Only the views exposed as
   * fields are reachable through this binding.
   */
  public FragmentDorbelioListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonListBinding dorbelioList, ConstraintLayout listContainer, NiceSpinner sortSpinner,
      LinearLayoutCompat spinnerBar, NiceSpinner filterSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonList = dorbelioList;
    this.listContainer = listContainer;
    this.sortSpinner = sortSpinner;
    this.filterSpinner = filterSpinner;
  }

  public static FragmentDorbelioListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The default binding component is supplied, so callers only pass the parent and the attach
    // decision.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by Data Binding
   * to inflate this View. You SHOULD NOT call this method, instead
   * use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static FragmentDorbelioListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    // Unlike the search-empty bindings, attachment here is delegated to inflateInternal with the
    // caller's flag.
    return ((FragmentDorbelioListBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_dorbelio_list, parent, attachToParent, bindingComponent));
  }
}
