/*
 * lock only takes and releases this object's monitor around an empty block.
 */
package app.binding;

public class SynchronizedHolder {
   public void lock(int value) {
      synchronized(this){}
   }
}
