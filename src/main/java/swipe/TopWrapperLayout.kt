/*
 * Moves an activity's content into this FrameLayout and forwards touch, scroll, size and drawing
 * to a SwipeHelper built on the same view and target. attach needs a decor view that already holds
 * its content. Every touch callback rechecks swipeable-and-not-locked, so the target can turn
 * swiping on or off at any moment.
 */
package swipe

import android.app.Activity
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Wraps an activity's content so that a rightward drag swipes the screen away (SwipeHelper);
 * swiping is honoured only while the target allows it.
 */
class TopWrapperLayout(activity: Activity, private val target: SwipeTarget) : FrameLayout(activity) {

    private val helper = SwipeHelper(this, target)

    init {
        // ViewGroups default to willNotDraw; clearing it keeps this layout's own drawing running.
        setWillNotDraw(false)
    }

    /** Moves the decor view's content under this layout, with the target's edge colour behind it. */
    fun attach(activity: Activity) {
        val decor = activity.window.decorView as ViewGroup
        val content = decor.getChildAt(0) ?: return
        // A view can have only one parent, so the content leaves the decor before being added
        // here.
        decor.removeView(content)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setBackgroundColor(target.edge)
        decor.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun swipeEnabled(): Boolean = target.isSwipeable && !target.isSwipeLocked

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        if (swipeEnabled()) helper.onInterceptTouchEvent(ev) else super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (swipeEnabled()) helper.onTouchEvent(event) else super.onTouchEvent(event)

    override fun computeScroll() {
        // The parent calls computeScroll while drawing, which lets the helper advance any scroll
        // in progress.
        helper.computeScroll()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        helper.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        helper.onSizeChanged(w, h, oldw, oldh)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Runs after the children have drawn, so whatever the helper draws sits above the content.
        helper.onDraw(canvas)
    }
}
