/*
 * Implements ScrimProgressCallback by turning collapse progress into opacity, so the block and its
 * children show fully when expanded and vanish when collapsed.
 */
package com.soltetia.jss.base.widget.appbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Header block inside an XCollapsingToolbarLayout: fades out as the toolbar collapses
 * (progress 0 = expanded, 1 = collapsed).
 */
class XCollapsingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), XCollapsingToolbarLayout.ScrimProgressCallback {

    override fun onProgress(progress: Float) {
        // Progress is clamped first: 0.25 gives alpha 0.75, and an overshoot such as 1.3 gives 0.
        alpha = 1f - progress.coerceIn(0f, 1f)
    }
}
