/*
 * Adds three hooks to NestedScrollView: a listener that sees every touch event before normal
 * dispatch, a scroll listener called after each scroll change, and an optional pre-scroll step.
 * With that step on, onNestedPreScroll lets the parents take their share of an upward nested
 * scroll first. It then scrolls this view by the rest and hands the child only what this view
 * could not take.
 */
package com.soltetia.jss.base.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView that can scroll itself before its nested scrolling child when scrolling up the
 * content, reports every touch to a listener, and has a scroll listener typed to itself.
 */
class XNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollChangeListener {
        fun onScrollChange(v: XNestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    private var consumeScrollBeforeChild = false
    private var userInteractionListener: ((NestedScrollView, MotionEvent) -> Unit)? = null
    private var xScrollChangeListener: OnScrollChangeListener? = null

    /**
     * When set, an upward content scroll (dy > 0) that the parents leave over moves this view
     * first; the child gets what is left once this view reaches its bottom.
     */
    fun setConsumeScrollBeforeChild(consume: Boolean) {
        consumeScrollBeforeChild = consume
    }

    fun setOnUserInteractionListener(listener: ((NestedScrollView, MotionEvent) -> Unit)?) {
        userInteractionListener = listener
    }

    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        xScrollChangeListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The listener sees every event, including ones a child goes on to consume, and cannot
        // stop dispatch.
        userInteractionListener?.invoke(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after the base class has handled the change, with this view as the source.
        xScrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }

    /**
     * The child is measured unbounded but told this view's height, so a match_parent ScrollableTab
     * inside it takes one screen and its list scrolls once this view has scrolled to it.
     */
    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        val lp = child.layoutParams as MarginLayoutParams
        // Width follows the usual margin and padding rules; only the height spec is changed.
        child.measure(
            getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.UNSPECIFIED)
        )
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The parents (e.g. a collapsing app bar) are asked first, as NestedScrollView does.
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        if (consumeScrollBeforeChild) {
            // Example: dy 50 with 20 taken by the parents leaves 30. If this view can scroll only
            // 10 more, consumed becomes 30 and the child scrolls 20. A downward scroll, with dy
            // below 0, is never taken here.
            val remaining = dy - consumed[1]
            if (remaining > 0) {
                val before = scrollY
                scrollBy(0, remaining)
                consumed[1] += scrollY - before
            }
        }
    }
}
