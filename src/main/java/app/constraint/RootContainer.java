/*
 * Holds widgets in an array together with a count. update marks each non-null held widget dirty,
 * and containsAny reports whether any held widget is in a given set. The dirty field here is
 * separate from the widgets' own flags.
 */
package app.constraint;

import java.util.HashSet;

import measure.Measurer;

public class RootContainer extends WidgetContainer {
   public boolean dirty = false;

   public RootContainer() {
      new Measurer.Measurement();
   }

   @Override
   public void update(ConstraintWidgetContainer container) {
      this.resetChildren();
   }

   public void resetChildren() {
      for(int index = 0; index < this.widgetCount; ++index) {
         ConstraintWidget widget = this.widgets[index];
         if (widget != null) {
            widget.setDirty(true);
         }
      }

   }

   /**
    * Only the first widgetCount slots are checked, and the first match returns at once.
    */
   public boolean containsAny(HashSet<ConstraintWidget> set) {
      for(int index = 0; index < this.widgetCount; ++index) {
         if (set.contains(this.widgets[index])) {
            return true;
         }
      }

      return false;
   }

   public boolean isDirty() {
      return this.dirty;
   }
}
