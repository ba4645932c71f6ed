/*
 * Places a ViewPager in the middle of a nested-scroll chain. As a parent it accepts vertical
 * nested scrolls from its pages, and as a child it passes each pre-scroll, scroll, pre-fling and
 * fling straight up to its own nested-scrolling parent. Two androidx helpers keep the state:
 * parentHelper records the accepted axes, and childHelper tracks the upstream parent and whether
 * nesting is enabled. A page's nested scroll starts an upstream vertical scroll in
 * onNestedScrollAccepted and ends it in onStopNestedScroll; the pager itself consumes none of the
 * distance.
 */
package com.soltetia.jss.base.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

public class NestedViewPager extends ViewPager implements NestedScrollingParent, NestedScrollingChild {
    public final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    public final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without enabling nesting here, childHelper would refuse to start or dispatch, and every
        // relayed scroll and fling would report nothing consumed.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Whether the upstream parent consumed the fling is returned to the page as this view's
        // answer.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The page's consumed array is passed upward unchanged, so whatever the upstream parent
        // consumes is reported back to the page.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // The upstream scroll is always started on the vertical axis, whatever axes were accepted.
        startNestedScroll(View.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only scrolls that include the vertical axis are accepted; purely horizontal nested
        // scrolls from pages are refused.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // The parent role is cleared before the upstream scroll is stopped, mirroring the start
        // order.
        parentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

}
