/*
 * Puts a margin between vertically stacked items and after the last one, but not above the first.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalMarginDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        if (position != 0)
            outRect.top = margin
        if (position == parent.adapter!!.itemCount - 1)
            outRect.bottom = margin
    }
}
