/*
 * Spaces the items of a grid from each item's adapter position and column, giving a top gap to
 * every row after the first.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int = 0,
    private val topSpacing: Int = 0,
    private val sideSpacing: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)  //item position
        val column = position % spanCount //item column

        // The side spacing is split so that each gap between columns sums to sideSpacing. With
        // spanCount 3 and sideSpacing 30, columns get left/right of 0/20, 10/10 and 20/0.
        if (spacing == 0) {
            outRect.left = sideSpacing * column / spanCount
            outRect.right = sideSpacing - (column + 1) * sideSpacing / spanCount
        } else {
            // Only left is set here; spanCount 1 leaves left at 0.
            outRect.left = if (spanCount == 1) 0 else column * ((parent.width - parent.paddingLeft - parent.paddingRight - spacing * spanCount) / (spanCount - 1)) / spanCount
        }
        // Treating positions below spanCount as the first row only holds when each item fills one
        // span.
        if (position >= spanCount) {
            outRect.top = topSpacing //item top
        }
    }

}
