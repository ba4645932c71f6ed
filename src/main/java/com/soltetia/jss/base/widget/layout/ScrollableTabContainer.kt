/*
 * Vertical linear layout that measures ScrollableTab children against the full parent height,
 * ignoring height taken by earlier siblings.
 */
package com.soltetia.jss.base.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

class ScrollableTabContainer(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    init {
        orientation = VERTICAL
    }

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // Other children still get the usual remaining height.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, if (child is ScrollableTab) 0 else heightUsed)
    }
}
