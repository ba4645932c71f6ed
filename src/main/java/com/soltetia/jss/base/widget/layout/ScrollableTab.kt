/*
 * Vertical linear layout that measures itself with a height mode taken from its own layout height
 * instead of the parent's spec, keeping only the parent's size.
 */
package com.soltetia.jss.base.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

class ScrollableTab(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    init {
        orientation = VERTICAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Wrap content becomes UNSPECIFIED, so children are measured without a height limit; match
        // parent becomes EXACTLY, fixed sizes AT_MOST.
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = layoutParams.height.let {
            when (it) {
                -2 -> View.MeasureSpec.UNSPECIFIED
                -1 -> View.MeasureSpec.EXACTLY
                else -> View.MeasureSpec.AT_MOST
            }
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightSize, heightMode))
        val measuredHeight = getMeasuredHeight()
        setMeasuredDimension(getMeasuredWidth(), measuredHeight)
    }
}
