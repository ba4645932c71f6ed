/*
 * Weak reference, created with no referent, that pairs a listener with a target. release asks the
 * listener to unbind the target if one is set and then clears it, so a second call returns false.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.WeakReference;

public class WeakListener<T> extends WeakReference<ViewDataBinding> {
   public BindingListener<T> listener;
   public T target;

   public boolean release() {
      T target = this.target;
      boolean released;
      if (target != null) {
         this.listener.unbind(target);
         released = true;
      } else {
         released = false;
      }

      this.target = null;
      return released;
   }

   protected WeakListener() {
      super(null);
   }
}
