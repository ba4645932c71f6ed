/*
 * Widget that owns a list of child widgets. measure and updateRecursive walk down this list, while
 * addChild, removeChild and reset keep the list and each child's parent link in step.
 */
package app.constraint;

import java.util.ArrayList;

import solver.LayoutMeasurer;

public class WidgetGroup extends ConstraintWidget {
   public ArrayList<ConstraintWidget> children = new ArrayList<>();

   /**
    * Order matters. The widget is appended here first and then removed from any old parent, which
    * must be a WidgetGroup for the cast to work. That removal resets the widget, so a group moved
    * here loses its own children. The parent is set last.
    */
   public void addChild(ConstraintWidget widget) {
      this.children.add(widget);
      if (widget.getParent() != null) {
         ((WidgetGroup)widget.getParent()).removeChild(widget);
      }

      widget.setParent(this);
   }

   public ArrayList<ConstraintWidget> getChildren() {
      return this.children;
   }

   /**
    * Visits nested groups only; no other work is done at any level.
    */
   public void updateRecursive() {
      ArrayList<ConstraintWidget> list = this.children;
      if (list != null) {
         int size = list.size();

         for(int index = 0; index < size; ++index) {
            ConstraintWidget child = this.children.get(index);
            if (child instanceof WidgetGroup) {
               ((WidgetGroup)child).updateRecursive();
            }
         }

      }
   }

   public void removeAllChildren() {
      this.children.clear();
   }

   public void removeChild(ConstraintWidget widget) {
      this.children.remove(widget);
      widget.reset();
   }

   @Override
   public void reset() {
      this.children.clear();
      super.reset();
   }

   @Override
   public void measure(LayoutMeasurer measurer) {
      // Measures itself first, then each child in list order.
      super.measure(measurer);
      int size = this.children.size();

      for(int index = 0; index < size; ++index) {
         this.children.get(index).measure(measurer);
      }

   }
}
