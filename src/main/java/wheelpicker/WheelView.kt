/*
 * A vertical wheel picker View that shows one text row per entry of a generic list and reports
 * which row sits in a fixed selection band. setData copies the items, rebuildItems turns them into
 * labels, and measureItems derives row size from sampleText and font metrics. The scroll offset
 * scrollY is the model: the central row index is scrollY divided by itemHeight and rounded, and
 * onScrollChanged turns it into selectedIndex, vibrates and notifies the listener. Dragging
 * scrolls directly, releasing flings or snaps to a row boundary through the Scroller, and a tap
 * outside the band scrolls to the tapped row. onSizeChanged must run before drawing, because it
 * sets the band and the text baseline.
 */
package wheelpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.core.content.ContextCompat
import app.ui2.ViewUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * Generic over the item type T; labels come from T's toString or from formatter.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class WheelView<T> : View {

    /**
     * textWidth is the width of sampleText, and textHeight is the font's bottom minus its top.
     */
    private var textWidth: Int = 0
    private var textHeight: Int = 0

    private var itemWidth: Int = 0
    private var itemHeight: Int = 0

    /**
     * The selection band is one row tall in view coordinates, with getHalfVisibleCount rows above
     * it inside the padding.
     */
    private var selectionTop: Int = 0
    private var selectionBottom: Int = 0

    private var centerX: Float = 0f
    /**
     * The baseline of row 0 at scrollY 0; row i is drawn at baselineY + i * itemHeight.
     */
    private var baselineY: Float = 0f

    private var downX = 0
    private var downY = 0
    private var lastY = 0
    /**
     * Becomes true once a drag passes the slop mostly vertically, and is cleared when the tracker
     * is reset.
     */
    private var isMoving = false
    private var velocityTracker: VelocityTracker? = null

    /**
     * Set only in onScrollChanged, so it follows the scroll rather than being assigned directly.
     */
    private var selectedIndex = 0

    // Quintic ease-out
    private val interpolator = Interpolator { t ->
        val t0 = t - 1f
        // f(t) = (t-1)^5 + 1 gives f(0)=0 and f(1)=1, and f(0.5)=0.96875, so most of the distance
        // is covered early.
        t0 * t0 * t0 * t0 * t0 + 1f
    }

    val data = ArrayList<T>()
    /**
     * After rebuildItems, this holds one label per data entry at the same index.
     */
    val displayItems = ArrayList<String>()

    private val scroller = Scroller(context, interpolator)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat()
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()

    val paint: Paint = Paint()
    val rect: Rect = Rect()
    /**
     * Opaque white at both ends and transparent in the middle, so the drawable drawn over the rows
     * fades those far from the centre.
     */
    val gradientColors: IntArray = intArrayOf(-0x1, 0x00000000, -0x1)

    constructor(context: Context) : super(context)

    var vibrate = true
    var listener: OnItemSelectedListener<T>? = null

    /**
     * When true, the scroll bounds become nearly the whole Int range and drawing wraps indices
     * through wrapIndex.
     */
    var cyclic = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Passed to String.format with each item as its only argument; null or empty falls back to
     * toString.
     */
    var formatter: String? = null
        set(value) {
            field = value
            rebuildItems()
            measureItems()
            requestLayout()
        }

    var textSize = ViewUtils.dpToPxFloat(this, 18)
        set(value) {
            field = value
            paint.textSize = value
            measureItems()
            requestLayout()
        }

    var textColor = Color.BLACK
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    private var itemPadding = ViewUtils.dpToPx(this, 40)
    private var verticalPadding = ViewUtils.dpToPx(this, 8)

    /**
     * Width is measured from this sample in preference to any item, so long labels are not taken
     * into account.
     */
    var sampleText = "测试"
        set(value) {
            field = value
            measureItems()
            requestLayout()
        }

    /**
     * Sets the height to maxLines rows; the selection band moves only when onSizeChanged runs
     * again.
     */
    var maxLines = 5
        set(value) {
            field = value
            requestLayout()
        }

    private lateinit var selectorDrawable: Drawable

    /**
     * The paint is configured before measureItems, because measuring reads the paint's text size.
     */
    init {
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.color = textColor
        paint.textSize = textSize
        selectorDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
        measureItems()
    }

    /**
     * Kotlin division truncates toward zero, so the magnitude is rounded before the sign is
     * restored. With itemHeight 100: 250 gives 2, 251 gives 3, and -260 gives -3.
     */
    private fun getCurrentCentralIndex(): Int {
        val negative = scrollY < 0
        var index = abs(scrollY / itemHeight)
        if (abs(scrollY % itemHeight) > itemHeight / 2) {
            index++
        }
        return if (negative) -index else index
    }

    private fun measureItems() {
        if (sampleText.isNotEmpty()) {
            textWidth = paint.measureText(sampleText).toInt()
        } else if (displayItems.isNotEmpty()) {
            textWidth = paint.measureText(displayItems[0]).toInt()
        } else {
            textWidth = 0
        }

        val fontMetrics = paint.fontMetrics
        textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()

        itemWidth = textWidth + itemPadding * 2
        itemHeight = textHeight + verticalPadding * 2
    }

    /**
     * Also ends the drag state, so the next gesture must pass the slop again.
     */
    private fun resetVelocityTracker() {
        isMoving = false
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Runs during drawing. Each step moves to the Scroller's position and asks for another frame,
     * and scrollTo fires onScrollChanged, so the selection updates while animating.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
    }

    /**
     * Kotlin's % keeps the dividend's sign: with size 5, -1 % 5 is -1, which becomes 4. Empty data
     * maps everything to 0.
     */
    fun wrapIndex(index: Int): Int {
        if (data.isEmpty()) return 0
        return (index % data.size).let { if (it < 0) it + data.size else it }
    }

    fun getHalfVisibleCount() = maxLines / 2

    /**
     * maxLines 5 gives 7 layout rows and a half of 3, one more than the visible half, so rows
     * sliding in at the edges are drawn.
     */
    fun getHalfLayoutCount() = getVisibleItemCount() / 2

    /**
     * Requires non-empty data.
     */
    fun getSelectedData() = data[selectedIndex]

    fun getSelectedIndex() = selectedIndex

    fun isDataEmpty() = data.isEmpty()

    /**
     * Returns the delta that lands exactly on a bound when dy would pass it. With min 0, scrollY
     * 50 and dy -80, the result is -50.
     */
    private fun clampScrollDelta(dy: Int): Int {
        val minScroll = getMinScroll()
        val maxScroll = getMaxScroll()
        val nextScroll = scrollY + dy
        return when {
            nextScroll < minScroll -> minScroll - scrollY
            nextScroll > maxScroll -> maxScroll - scrollY
            else -> dy
        }
    }

    // Rounds a scroll position to the nearest item boundary
    private fun alignToItem(dy: Int): Int {
        // The direction of rounding follows the sign of dy. With itemHeight 100
        // and dy ≥ 0, dy 260 becomes 300 and dy 240 becomes 200.
        return (dy % itemHeight).let { mod ->
            if (abs(mod) > itemHeight / 2) {
                // For dy -260 and itemHeight 100, mod is -60, so the result is -260 - 100 + 60 =
                // -300.
                if (dy < 0) {
                    dy - itemHeight - mod
                } else {
                    dy + itemHeight - mod
                }
            } else {
                dy - mod
            }
        }
    }

    fun getMaxScroll(): Int {
        if (cyclic) return Int.MAX_VALUE
        return (data.size - 1) * itemHeight
    }

    fun getVisibleItemCount() = maxLines + 2

    /**
     * EXACTLY takes the spec size; other modes take the smaller of the spec size and the needed
     * size.
     */
    private fun measureSize(mode: Int, sizeExpect: Int, sizeActual: Int) = if (mode == MeasureSpec.EXACTLY) sizeExpect else min(sizeExpect, sizeActual)

    fun getMinScroll(): Int {
        if (cyclic) return Int.MIN_VALUE + 1
        return 0
    }

    /**
     * Only taps above or below the band scroll. With selectionTop 200 and itemHeight 100, y 150
     * moves one row up and y 50 moves two.
     */
    private fun scrollToTouchItem(x: Int, y: Int) {
        when {
            y < selectionTop -> {
                val offsetItem = (selectionTop - y) / itemHeight + 1
                val scrollTo = alignToItem(scrollY - offsetItem * itemHeight)
                scroller.startScroll(0, scrollY, 0, clampScrollDelta(scrollTo - scrollY))
            }

            y > selectionBottom -> {
                val offsetItem = (y - selectionBottom) / itemHeight + 1
                val scrollTo = alignToItem(scrollY + offsetItem * itemHeight)
                scroller.startScroll(0, scrollY, 0, clampScrollDelta(scrollTo - scrollY))
            }
        }
        invalidate()
    }

    /**
     * The View has already shifted the canvas by the scroll, so rows are drawn at absolute
     * positions from centre-half to centre+half inclusive, and out-of-range indices are skipped
     * unless cyclic.
     */
    override fun onDraw(canvas: Canvas) {
        var index = getCurrentCentralIndex()
        val halfLayoutCount = getHalfLayoutCount()
        index -= halfLayoutCount
        while (index < getCurrentCentralIndex() + halfLayoutCount + 1) {
            if (data.isEmpty()){
                break
            }

            if (cyclic || index in 0..<data.size) {
                val warpedIndex = wrapIndex(index)
                canvas.drawText(displayItems[warpedIndex], centerX, baselineY + index * itemHeight, paint)
            }
            index++
        }
        canvas.save()
        // Translating by the scroll cancels the View's shift, keeping the fade overlay fixed over
        // the viewport.
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        selectorDrawable.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // The desired height fits exactly maxLines rows.
        val needHeightMax = itemHeight * maxLines
        setMeasuredDimension(
            measureSize(
                widthMode, width,
                itemWidth + paddingLeft + paddingRight,
            ),
            measureSize(
                heightMode, height,
                needHeightMax + paddingTop + paddingBottom,
            )
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val last = selectedIndex
        selectedIndex = wrapIndex(getCurrentCentralIndex())
        // A callback fires only when the wrapped index changes, whether the scroll came from a
        // drag, a fling or a programmatic scrollTo.
        if (selectedIndex != last && !data.isEmpty()) {
            if (vibrate) performVibrate()
            listener?.onItemSelected(selectedIndex, data[selectedIndex])
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // rect is the padded content area and is also the overlay's bounds.
        rect[paddingLeft, paddingTop, w - paddingRight] = h - paddingBottom

        selectionTop = rect.top + itemHeight * getHalfVisibleCount()
        selectionBottom = selectionTop + itemHeight

        centerX = rect.width() / 2f
        // Ascent is negative, so this centres the text in the band. With itemHeight 60, ascent -40
        // and descent 10, the baseline is 45 below selectionTop.
        baselineY = selectionTop + (itemHeight - (paint.descent() + paint.ascent())) / 2f

        selectorDrawable.bounds = rect
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A down event flagged as touching a screen edge is refused, so the whole gesture is
            // ignored.
            if (event.edgeFlags != 0) {
                return false
            }
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)

        val x = event.x.toInt()
        val y = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) {
                    // Grabbing the wheel stops a running fling where it is.
                    scroller.abortAnimation()
                }
                downX = x
                downY = y
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(downX - x)
                val dy = abs(downY - y)
                // Movement beyond the slop counts as a drag end; otherwise it is treated as a tap.
                if (dx > touchSlop || dy > touchSlop) {
                    fling()
                } else {
                    performClick()
                    scrollToTouchItem(x, y)
                }
                resetVelocityTracker()
            }

            MotionEvent.ACTION_CANCEL -> {
                fling()
                resetVelocityTracker()
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isMoving) {
                    val dx = abs(downX - x)
                    val dy = abs(downY - y)
                    // The vertical distance must be three quarters larger than the horizontal one:
                    // dy 40 with dx 30 gives 30 > 30, which is false, so no drag starts yet.
                    if (dy > touchSlop && dy * 0.75 > dx) {
                        isMoving = true
                    }
                }

                if (isMoving) {
                    // Moving the finger up makes lastY - y positive, which raises scrollY and
                    // moves the content up.
                    scrollBy(0, clampScrollDelta(lastY - y))
                    invalidate()
                }
            }
        }

        // Updated after every event including down, so the first move's delta is measured from the
        // down point.
        lastY = y
        return true
    }

    /**
     * Velocity is in pixels per second and capped. It is negated because a downward finger lowers
     * scrollY, and the end point is aligned so the fling stops on a row. A slow release just snaps
     * from the current offset.
     */
    private fun fling() {
        val tk = velocityTracker ?: return
        tk.computeCurrentVelocity(1000, maxFlingVelocity)
        val yVelocity = tk.yVelocity
        if (abs(yVelocity) > minFlingVelocity) {
            scroller.fling(0, scrollY, 0, -yVelocity.toInt(), 0, 0, getMinScroll(), getMaxScroll())
            scroller.finalY = alignToItem(scroller.finalY)
        } else {
            scroller.startScroll(0, scrollY, 0, clampScrollDelta(alignToItem(scrollY) - scrollY))
        }
        invalidate()
    }

    private fun rebuildItems() {
        displayItems.clear()
        if (data.isEmpty()) return
        data.forEach { item ->
            val text = when (formatter.isNullOrEmpty()) {
                true -> item.toString()
                else -> String.format(formatter!!, item)
            }
            displayItems.add(text)
        }
        // Keeps the selection on the last row when the new data is shorter; setSelectedIndex
        // applies it by scrolling.
        setSelectedIndex(if (selectedIndex >= data.size) data.size - 1 else selectedIndex)
    }

    private fun performVibrate() {
        val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // A 10 ms pulse, using VibrationEffect on API 26 and above and the older duration
                // call below that.
                vibrator?.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
            }

            else -> vibrator?.vibrate(10)
        }
    }

    /**
     * Labels are rebuilt before measuring so that measureItems can fall back to the first label
     * when sampleText is empty.
     */
    fun setData(data: List<T>) {
        this.data.clear()
        this.data.addAll(data)
        rebuildItems()
        measureItems()
        requestLayout()
    }

    fun setSelectedData(item: T) {
        // Matched with equals through indexOf; an absent item selects row 0.
        var index = data.indexOf(item)
        if (index == -1) index = 0
        scrollTo(scrollX, index * itemHeight)
        invalidate()
    }

    fun setSelectedIndex(index: Int) {
        // Wraps even when not cyclic: with 5 items, 7 selects 2 and -1 selects 4.
        scrollTo(scrollX, wrapIndex(index) * itemHeight)
        invalidate()
    }

    fun interface OnItemSelectedListener<T> {
        fun onItemSelected(position: Int, data: T)
    }
}
