/*
 * Draws a one-dp horizontal line under each item of a RecyclerView, using the divider colour
 * resource. getItemOffsets reserves the line's height below every item, and onDraw then paints
 * into that reserved gap before the children are drawn.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.jss.R
import app.ui2.dp
import app.ui2.getColorById

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val height = context.dp(1)
    private val paint: Paint = Paint()

    init {
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.color = context.getColorById(R.color.divider_line_color)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item, the last one included, gets this bottom gap, even though onDraw leaves the
        // last gap unpainted.
        outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount: Int = parent.childCount
        val startX = parent.paddingLeft.toFloat()
        val endX = (parent.width - parent.paddingRight).toFloat()
        // This counts only the children currently attached. With 3 attached children, totalCount
        // is 2, so lines are drawn under indices 0 and 1 only.
        val totalCount = childCount - 1

        // no divider is drawn below the last child
        if (totalCount > 0) {
            for (index in 0 until totalCount) {
                val child: View = parent.getChildAt(index)
                val startY = child.bottom.toFloat()
                val endY = (child.bottom + height).toFloat()
                canvas.drawRect(startX, startY, endX, endY, paint)
            }
        }
    }
}
