// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), used because the real library
// is not served here (JitPack only). Only the members the app calls; cards are laid out as a plain list.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

/** Keeps the settings it is given; lays the cards out as a vertical list (no stack, no swiping). */
public class CardStackLayoutManager extends LinearLayoutManager {
    /**
     * The listener is kept but never called by this class, so no drag, swipe or appear callbacks
     * arrive.
     */
    public final CardStackListener listener;
    public StackFrom stackFrom;
    public int visibleCount;
    public float translationInterval;
    public float scaleInterval;
    public float swipeThreshold;
    public float maxDegree;
    public List<Direction> directions;
    public boolean canScrollHorizontal;
    public boolean canScrollVertical;
    public SwipeableMethod swipeableMethod;
    public Interpolator overlayInterpolator;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) { this.stackFrom = stackFrom; }
    /**
     * No range checks: the library's setters throw, for example, on a visible count below 1.
     */
    public void setVisibleCount(int visibleCount) { this.visibleCount = visibleCount; }
    public void setTranslationInterval(float interval) { this.translationInterval = interval; }
    public void setScaleInterval(float interval) { this.scaleInterval = interval; }
    public void setSwipeThreshold(float threshold) { this.swipeThreshold = threshold; }
    public void setMaxDegree(float degree) { this.maxDegree = degree; }
    public void setDirections(List<Direction> directions) { this.directions = directions; }
    public void setCanScrollHorizontal(boolean can) { this.canScrollHorizontal = can; }
    public void setCanScrollVertical(boolean can) { this.canScrollVertical = can; }
    public void setSwipeableMethod(SwipeableMethod method) { this.swipeableMethod = method; }
    public void setOverlayInterpolator(Interpolator interpolator) { this.overlayInterpolator = interpolator; }
}
