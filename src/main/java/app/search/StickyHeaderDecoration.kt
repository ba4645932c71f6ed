/*
 * Draws section headers over a RecyclerView of Region items that are grouped by their section
 * text. getItemOffsets reserves headerHeight of space above the first item of each group, and
 * onDraw paints that group's header into this gap. onDrawOver pins the header of the first visible
 * item at the top, and slides it up as the next group's first item reaches it. setData has to
 * receive the same list, in the same order, as the adapter, because positions index straight into
 * items, and items of a section must sit next to each other.
 */
package app.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ViewUtils
import com.soltetia.jss.R
import wheelpicker.Region

class StickyHeaderDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val items = ArrayList<Region>()
    val backgroundPaint = Paint()
    val textPaint = Paint()
    private val textBounds = Rect()
    /**
     * This is a pixel value, used for the reserved gap, the in-list headers and the pinned header,
     * so all three match in size.
     */
    val headerHeight = ViewUtils.dp(context, 32)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // The layout position is used directly as an index into items, so items must mirror the
        // adapter's order.
        val position = layoutParams.viewLayoutPosition
        if (isValidPosition(position)) {
            // An item starts a group when it is first or its section differs from the previous one;
            // only those get headerHeight of space above.
            if (position == 0 || items[position].section != items[position - 1].section) {
                outRect.set(0, headerHeight, 0, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val paddingLeft = parent.paddingLeft
        val containerWidth = parent.width - parent.paddingRight
        val childCount = parent.childCount
        if (childCount > 0) {
            for (index in 0..<childCount) {
                val child = parent.getChildAt(index)
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                val position = layoutParams.viewLayoutPosition
                // This is the same group-start test as in getItemOffsets, so a header is only
                // painted where space was reserved for it.
                if (isValidPosition(position) && (position == 0 || items[position].section != items[position - 1].section)) {
                    drawHeader(canvas, paddingLeft, containerWidth, child, layoutParams, position)
                }
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The cast fails for any other layout manager. On an empty list,
        // findFirstVisibleItemPosition gives -1, which isValidPosition rejects.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val nextVisiblePosition = firstVisiblePosition + 1
        if (isValidPosition(firstVisiblePosition)) {
            // With no view holder at that position, nothing is pinned in this frame.
            val view = parent.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemView
            view?.let {
                val text = items[firstVisiblePosition].section
                var saved = false
                // When the next group starts right below, push the pinned header up with it
                if (nextVisiblePosition < items.size
                    && text != items[nextVisiblePosition].section
                    && it.top + it.height < headerHeight
                ) {
                    canvas.save()
                    saved = true
                    // For example, with headerHeight 96, top -60 and height 100, the item's bottom
                    // is at 40, so the header shifts by 40-96 = -56 and its bottom lines up with
                    // the item's bottom.
                    canvas.translate(0f, (it.top + it.height - headerHeight).toFloat())
                }
                canvas.drawRect(
                    parent.paddingLeft.toFloat(),
                    parent.paddingTop.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(),
                    (parent.paddingTop + headerHeight).toFloat(),
                    backgroundPaint
                )
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                canvas.drawText(
                    text, it.paddingLeft.toFloat(),
                    (parent.paddingTop + headerHeight - (headerHeight / 2 - textBounds.height() / 2)).toFloat(), textPaint
                )
                // restore is called only after a matching save, so the canvas save stack stays
                // balanced.
                if (saved) {
                    canvas.restore()
                }
            }
        }
    }

    private fun drawHeader(
        canvas: Canvas,
        paddingLeft: Int,
        containerWidth: Int,
        view: View,
        layoutParams: RecyclerView.LayoutParams,
        position: Int
    ) {
        val groupId = items[position].section
        // The band runs from headerHeight above the child's top margin edge down to that edge,
        // which is exactly the gap that getItemOffsets reserved.
        canvas.drawRect(
            paddingLeft.toFloat(),
            (view.top - layoutParams.topMargin - headerHeight).toFloat(),
            containerWidth.toFloat(),
            (view.top - layoutParams.topMargin).toFloat(),
            backgroundPaint
        )
        textPaint.getTextBounds(groupId, 0, groupId.length, textBounds)
        canvas.drawText(
            groupId, view.paddingLeft.toFloat(),
            (view.top - layoutParams.topMargin - (headerHeight / 2 - textBounds.height() / 2)).toFloat(),
            textPaint
        )
    }

    private fun isValidPosition(position: Int): Boolean {
        // This rejects -1 (no position) and any position past the end of items when items and the
        // adapter differ in size.
        return items.isNotEmpty() && position < items.size && position > -1
    }

    /**
     * Nothing is invalidated here, so the new sections show only on the list's next layout and
     * draw.
     */
    fun setData(newData: List<Region>) {
        items.clear()
        items.addAll(newData)
    }

    init {
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.setColor(ViewUtils.color(context, R.color.list_bg_color))
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG)
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setTextAlign(Paint.Align.LEFT)
        textPaint.setTextSize(ViewUtils.sp(context, 15).toFloat())
        textPaint.setColor(ViewUtils.color(context, R.color.list_title_color))
    }
}
