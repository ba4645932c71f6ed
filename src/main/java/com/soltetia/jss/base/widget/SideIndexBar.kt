/*
 * Lays out its 28 labels in equal slots down the padded height and turns a touch's y into a slot
 * index. While a finger is down, each new slot is drawn bold, shown in the overlay TextView and
 * reported with its index. Lifting or cancelling clears the selection and hides the overlay.
 */
package com.soltetia.jss.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Vertical A-Z index strip beside the city list: touching or dragging over it reports the letter
 * under the finger and shows it in an optional overlay TextView.
 */
class SideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnIndexChangedListener {
        fun onIndexChanged(letter: String, position: Int)
    }

    /**
     * Two fixed labels come before A to Z, so the reported position of A is 2 and of Z is 27.
     */
    private val letters = listOf("定位", "热门") + ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11f * resources.displayMetrics.scaledDensity
        color = Color.DKGRAY
    }
    private var currentIndex = -1
    private var indexTextView: TextView? = null
    private var listener: OnIndexChangedListener? = null

    fun setIndexTextView(textView: TextView) {
        indexTextView = textView
    }

    fun setOnIndexChangedListener(listener: OnIndexChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        val x = width / 2f
        letters.forEachIndexed { i, letter ->
            paint.isFakeBoldText = i == currentIndex
            val centerY = paddingTop + itemHeight * i + itemHeight / 2f
            // Subtracting half of ascent plus descent centres the glyphs vertically on centerY
            // rather than resting them on it.
            canvas.drawText(letter, x, centerY - (paint.ascent() + paint.descent()) / 2f, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemHeight = (height - paddingTop - paddingBottom) / letters.size.toFloat()
                // Example: a strip 560 pixels high with no padding gives 20 per slot, so y 45
                // picks index 2, A. Touches above or below the strip clamp to the first or last
                // slot.
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, letters.size - 1)
                // Moving within one slot reports nothing; the listener hears only slot changes.
                if (index != currentIndex) {
                    currentIndex = index
                    val letter = letters[index]
                    indexTextView?.apply {
                        text = letter
                        visibility = VISIBLE
                    }
                    listener?.onIndexChanged(letter, index)
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // -1 matches no slot, so onDraw bolds nothing.
                currentIndex = -1
                indexTextView?.visibility = GONE
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
