/*
 * Resource wrapper around a drawable; its size is a byte estimate of four bytes per intrinsic
 * pixel.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import engine.Resource;

public final class DrawableResource extends ResourceWrapper<Drawable> {
   public DrawableResource(Drawable drawable) {
      super(drawable);
   }

   public static Resource<Drawable> wrap(Drawable drawable) {
      DrawableResource resource;
      if (drawable != null) {
         resource = new DrawableResource(drawable);
      } else {
         resource = null;
      }

      return resource;
   }

   @Override
   public Class<Drawable> getResourceClass() {
      return (Class<Drawable>) this.drawable.getClass();
   }

   @Override
   public int getSize() {
      // For example, 100 x 50 gives 20000. A zero or negative product, such as one from a missing
      // intrinsic size, becomes 1.
      return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
   }

   /**
    * Nothing is freed; the drawable is left as it is.
    */
   @Override
   public void recycle() {
   }
}
