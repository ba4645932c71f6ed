/*
 * Turns inflated views into ViewDataBinding objects by asking one shared, replaceable
 * DataBinderMapper, either for a single root view or for an array of sibling views. inflate
 * inflates a layout and then picks which of the two lookups to use, based on whether the new views
 * were attached to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public class BindingComponents {
   public static BindingComponent defaultComponent = null;
   /**
    * Every bind call goes through this one static mapper, so replacing it changes the lookup for
    * all callers.
    */
   public static DataBinderMapper mapper = new DataBinderMapperImpl();

   /**
    * Unchecked cast: the caller's T must match the binding class that the mapper returns for
    * layoutId, or a ClassCastException appears where the result is used.
    */
   public static <T extends ViewDataBinding> T bind(BindingComponent component, View view, int layoutId) {
      return (T) mapper.getDataBinder(component, view, layoutId);
   }

   /**
    * Binds only the children added from startIndex on. With 2 old children and 3 new ones, count
    * is 3 and children 2, 3 and 4 are bound together; exactly one new child is bound on its own.
    */
   public static <T extends ViewDataBinding> T bindChildren(BindingComponent component, ViewGroup parent, int startIndex, int layoutId) {
      int childCount = parent.getChildCount();
      int count = childCount - startIndex;
      if (count == 1) {
         return bind(component, parent.getChildAt(childCount - 1), layoutId);
      } else {
         View[] views = new View[count];

         for(int index = 0; index < count; ++index) {
            views[index] = parent.getChildAt(index + startIndex);
         }

         return bindViews(component, views, layoutId);
      }
   }

   public static <T extends ViewDataBinding> T bindViews(BindingComponent component, View[] views, int layoutId) {
      return (T) mapper.getDataBinderForViews(component, views, layoutId);
   }

   public static BindingComponent getDefaultComponent() {
      return defaultComponent;
   }

   public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, BindingComponent component) {
      boolean attached;
      if (parent != null && attachToParent) {
         attached = true;
      } else {
         attached = false;
      }

      // The child count is read before inflating so the new children can be found afterwards. When
      // attached, inflate returns the parent rather than the new root, so that result cannot be
      // bound directly.
      int startIndex;
      if (attached) {
         startIndex = parent.getChildCount();
      } else {
         startIndex = 0;
      }

      View view = inflater.inflate(layoutId, parent, attachToParent);
      return (T) (attached ? bindChildren(component, parent, startIndex, layoutId) : bind(component, view, layoutId));
   }
}
