/*
 * Abstract lookup from a layout id plus one view or several views to a binding. By default it
 * reports no delegate mappers, and subclasses may return some.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
   public abstract ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId);

   public abstract ViewDataBinding getDataBinderForViews(BindingComponent component, View[] views, int layoutId);

   public List<DataBinderMapper> getDelegates() {
      return Collections.emptyList();
   }
}
