/*
 * Swipe listener that also reports an edge value and whether swiping is allowed or locked.
 */
package swipe;

public interface SwipeTarget extends SwipeHelper.SwipeListener {

    int getEdge();

    boolean isSwipeable();

    boolean isSwipeLocked();
}
