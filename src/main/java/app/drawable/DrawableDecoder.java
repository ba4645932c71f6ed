/*
 * Decoder that accepts every Drawable and wraps it as a resource without using the requested size
 * or options; a null source yields null.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import decode.Options;
import decode.ResourceDecoder;

import engine.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
   @Override
   public Resource<Drawable> decode(Drawable source, int width, int height, Options options) {
      return DrawableResource.wrap(source);
   }

   @Override
   public boolean handles(Drawable source, Options options) {
      return true;
   }
}
