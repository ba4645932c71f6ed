/*
 * Adds a left margin to every item and a right margin only to the last, giving equal gaps between
 * items and at both ends.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SideMarginDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        outRect.left = margin
        // This throws if the list has no adapter attached.
        if (position == parent.adapter!!.itemCount - 1)
            outRect.right = margin
    }
}
