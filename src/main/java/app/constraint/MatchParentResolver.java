/*
 * Pins a MATCH_PARENT widget directly inside its container, one axis at a time, by creating solver
 * variables for its anchors and fixing them with equalities. An axis is handled only when the
 * container is not WRAP_CONTENT on it, because the container's size is used. On the vertical axis
 * the baseline can be pinned as well. hasFlag is a separate bit-mask test.
 */
package app.constraint;

import solver.LinearSystem;

public class MatchParentResolver {
   public static boolean[] flags = new boolean[3];

   /**
    * True only when every bit of flag is set. Value 6 with flag 2 gives true; with flag 3 it gives
    * 6 & 3 = 2, so false. A flag of 0 always gives true.
    */
   public static final boolean hasFlag(int value, int flag) {
      boolean result;
      if ((value & flag) == flag) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static void resolveMatchParent(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
      // Both resolutions start at -1 and are set to 2 only on the axes pinned below.
      widget.horizontalResolution = -1;
      widget.verticalResolution = -1;
      ConstraintWidget.DimensionBehaviour parentBehaviour = container.dimensionBehaviours[0];
      ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
      int start;
      int end;
      ConstraintAnchor anchor;
      if (parentBehaviour != wrapContent && widget.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
         // The edges sit at the margins. A width of 400 with a left margin of 16 and a right
         // margin of 24 gives a left of 16 and a right of 376.
         start = widget.left.position;
         end = container.getWidth() - widget.right.position;
         anchor = widget.left;
         anchor.resolved = system.createObjectVariable(anchor);
         anchor = widget.right;
         anchor.resolved = system.createObjectVariable(anchor);
         system.addEquality(widget.left.resolved, start);
         system.addEquality(widget.right.resolved, end);
         widget.horizontalResolution = 2;
         widget.setHorizontalDimension(start, end);
      }

      if (container.dimensionBehaviours[1] != wrapContent && widget.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
         start = widget.top.position;
         end = container.getHeight() - widget.bottom.position;
         anchor = widget.top;
         anchor.resolved = system.createObjectVariable(anchor);
         anchor = widget.bottom;
         anchor.resolved = system.createObjectVariable(anchor);
         system.addEquality(widget.top.resolved, start);
         system.addEquality(widget.bottom.resolved, end);
         // The baseline is fixed baselineDistance below the top edge.
         if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
            anchor = widget.baseline;
            anchor.resolved = system.createObjectVariable(anchor);
            system.addEquality(widget.baseline.resolved, start + widget.baselineDistance);
         }

         widget.verticalResolution = 2;
         widget.setVerticalDimension(start, end);
      }

   }
}
