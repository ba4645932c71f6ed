/*
 * Loads a drawable by id, first through the compat path with the theme applied to the target
 * context. If that path is unavailable or the drawable is not found, it falls back to a plain
 * Resources lookup, using the given theme or else the target context's theme. The static
 * shouldUseAppCompat flag is shared by every caller and stays off once the compat classes turn out
 * to be missing.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import content.ColorHelper;

import res.ResourceCompat;

import compat.ContextDrawables;

import theming.ThemeContextWrapper;

public final class DrawableLoader {
   public static volatile boolean shouldUseAppCompat = true;

   public static Drawable loadDrawable(Context context, int id, Resources.Theme theme) {
      return loadDrawableCompat(context, context, id, theme);
   }

   public static Drawable loadDrawableCompat(Context context, Context targetContext, int id, Resources.Theme theme) {
      try {
         if (shouldUseAppCompat) {
            Drawable drawable = loadDrawableFromAppCompat(targetContext, id, theme);
            return drawable;
         }
      } catch (NoClassDefFoundError error) {
         // The compat classes are absent at run time, so all later calls skip straight to the
         // Resources path.
         shouldUseAppCompat = false;
      } catch (IllegalStateException exception) {
         // Only a cross-package load falls back to ColorHelper. loadDrawable passes the same
         // context twice, so there the exception is always rethrown.
         if (!context.getPackageName().equals(targetContext.getPackageName())) {
            return ColorHelper.getDrawable(targetContext, id);
         }

         throw exception;
      } catch (Resources.NotFoundException exception) {
         // fall back to loading from the resources below
      }

      if (theme == null) {
         theme = targetContext.getTheme();
      }

      return loadDrawableFromResources(targetContext, id, theme);
   }

   public static Drawable loadDrawableForContext(Context context, Context targetContext, int id) {
      return loadDrawableCompat(context, targetContext, id, (Resources.Theme)null);
   }

   /**
    * A given theme is applied by wrapping the context; a null theme keeps the context's own.
    */
   public static Drawable loadDrawableFromAppCompat(Context context, int id, Resources.Theme theme) {
      if (theme != null) {
         context = new ThemeContextWrapper(context, theme);
      }

      return ContextDrawables.getDrawable(context, id);
   }

   public static Drawable loadDrawableFromResources(Context context, int id, Resources.Theme theme) {
      return ResourceCompat.getDrawable(context.getResources(), id, theme);
   }
}
