/*
 * Lets DrawerLayout be measured under any spec and adds tap-to-close handling on top of its own
 * touch logic. startX, startY and isDragging hold the state of one gesture: ACTION_DOWN records
 * the press point and tests it against the hit rects of the side drawers found by isEdgeDrawer,
 * ACTION_MOVE compares the offset with touchSlop, and ACTION_UP or ACTION_CANCEL clear the flag.
 * Every branch still passes the event to DrawerLayout's onTouchEvent and returns its result.
 */
package com.soltetia.jss.base.widget.layout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * 侧边抽屉布局：按下位置落在左右抽屉内，或水平或垂直偏移超过 touchSlop 时视为拖动；
 * 未拖动时抬起手指会调用 closeDrawers()
 */
class XDrawerLayout(context: Context,attrs: AttributeSet): DrawerLayout(context, attrs) {

    private var startX = 0
    private var startY = 0
    /**
     * Set once a gesture counts as a drag and cleared only on ACTION_UP or ACTION_CANCEL, so it
     * carries across all events of one gesture.
     */
    private var isDragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Reused for every child's bounds on each ACTION_DOWN; getHitRect fills it in this view's
     * coordinate space, the same space as event.x and event.y.
     */
    private val hitRect = Rect()

    private fun isEdgeDrawer(views: View): Boolean {
        val lp = views.layoutParams as LayoutParams
        // START and END gravity are resolved against the child's layout direction, so a START
        // drawer counts as LEFT in left-to-right layouts and RIGHT in right-to-left ones; the
        // content child, with no horizontal gravity, gives false.
        val gravity: Int = GravityCompat.getAbsoluteGravity(lp.gravity, ViewCompat.getLayoutDirection(views))
        return (gravity and Gravity.LEFT) != 0 || (gravity and Gravity.RIGHT) != 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // DrawerLayout rejects measure specs that are not EXACTLY, so both specs are rewritten to
        // EXACTLY with their given size: an AT_MOST 1080 width becomes EXACTLY 1080, while an
        // UNSPECIFIED spec passes on whatever size it carries.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.EXACTLY
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val eventX = event.x.toInt()
        val eventY = event.y.toInt()

        when(action){
            MotionEvent.ACTION_DOWN->{
                startX = eventX
                startY = eventY
                var i = 0
                val N = getChildCount()
                while (i < N) {
                    val child = getChildAt(i)
                    if (isEdgeDrawer(child)) {
                        child.getHitRect(hitRect)
                        if (hitRect.contains(eventX, eventY)) {
                            // A press that starts inside a left or right drawer is treated as a
                            // drag at once, so lifting the finger will not call closeDrawers().
                            isDragging = true
                            return super.onTouchEvent(event)
                        }
                    }
                    i++
                }
            }
            MotionEvent.ACTION_UP->{
                if(!isDragging){
                    // A tap that never became a drag fires closeDrawers(); isDragging is then reset so the
                    // next gesture starts clean.
                    closeDrawers()
                }
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL->{
               // A cancelled gesture only clears the flag and never calls closeDrawers().
               isDragging = false
            }
            MotionEvent.ACTION_MOVE->{
                if(!isDragging){
                    val dx = startX - eventX
                    val dy = startY - eventY
                    val absX = Math.abs(dx)
                    val absY = Math.abs(dy)

                    // 水平或垂直偏移量超过 touchSlop 时视为拖动
                    if (absY > touchSlop || absX > touchSlop) {
                        isDragging = true
                        return super.onTouchEvent(event)
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
