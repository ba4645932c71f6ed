/*
 * A check box that can tint its button from the current theme. An explicit buttonTint attribute is
 * applied at construction. Otherwise, when useMaterialThemeColors is set, a tint list built from
 * the primary, on-surface and control-normal colours is applied once the view is attached. That
 * list is built lazily and cached for the life of the view.
 */
package checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.f_2;

import color.ThemeColors;
import overlay.ThemeOverlay;
import resources.AttrIds;
import app.ui.resources.ResourceIds;
import resources.StyleIds;
import styling.ThemeResources;
import themes.StyledAttributes;
import widget.ButtonCompat;

public class ThemedCheckBox extends f_2 {
   private static final int defaultStyle;
   private static final int[][] checkedStateList;
   private ColorStateList materialTintList;
   private boolean useMaterialThemeColors;

   public ThemedCheckBox(Context context, AttributeSet attrs) {
      this(context, attrs, AttrIds.defaultStyleAttr);
   }

   public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
      // Wraps the context with a theme overlay before the superclass sees it; getContext then
      // returns that wrapped context, so the attribute lookup below resolves against the overlaid
      // theme.
      super(ThemeOverlay.wrap(context, attrs, defStyleAttr, defaultStyle), attrs, defStyleAttr);
      context = this.getContext();
      TypedArray array = StyledAttributes.obtain(context, attrs, ResourceIds.MaterialCheckBox, defStyleAttr, defaultStyle);
      if (array.hasValue(ResourceIds.MaterialCheckBox_buttonTint)) {
         ButtonCompat.setButtonTintList(this, ThemeResources.getColorStateList(context, array, ResourceIds.MaterialCheckBox_buttonTint));
      }

      this.useMaterialThemeColors = array.getBoolean(ResourceIds.MaterialCheckBox_useMaterialThemeColors, false);
      array.recycle();
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialTintList == null) {
         int[][] states = checkedStateList;
         int[] colors = new int[states.length];
         int colorOnSurface = ThemeColors.getColor(this, AttrIds.colorOnSurface);
         int colorPrimary = ThemeColors.getColor(this, AttrIds.colorPrimary);
         int colorControlNormal = ThemeColors.getColor(this, AttrIds.colorControlNormal);
         // Colours line up by index with the state rows: enabled and checked blends colorPrimary
         // with colorOnSurface at 1.0, enabled and unchecked blends colorPrimary with
         // colorControlNormal at 0.54, and both disabled rows use that pair at 0.38.
         colors[0] = ThemeColors.blend(colorPrimary, colorOnSurface, 1.0F);
         colors[1] = ThemeColors.blend(colorPrimary, colorControlNormal, 0.54F);
         colors[2] = ThemeColors.blend(colorPrimary, colorControlNormal, 0.38F);
         colors[3] = ThemeColors.blend(colorPrimary, colorControlNormal, 0.38F);
         this.materialTintList = new ColorStateList(states, colors);
      }

      return this.materialTintList;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Applies theme colours only when no tint is set yet, so a buttonTint from attributes or
      // code takes precedence.
      if (this.useMaterialThemeColors && ButtonCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   /**
    * Passing false sets the button tint to null, which also removes a tint that came from the
    * buttonTint attribute.
    */
   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      ColorStateList tintList;
      if (useMaterialThemeColors) {
         tintList = this.getMaterialThemeColorsTintList();
      } else {
         tintList = null;
      }

      ButtonCompat.setButtonTintList(this, tintList);
   }

   static {
      defaultStyle = StyleIds.defStyleRes;
      // enabled/checked state combinations: state_enabled and state_checked
      checkedStateList = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   }
}
