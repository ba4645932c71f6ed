/*
 * Everything is set up in the constructor: a white oval background, elevation for the shadow, and
 * equal padding around the progress drawable.
 */
package refresh

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

/**
 * The pull-to-refresh indicator's circle: a white oval with a shadow that shows the progress
 * drawable (androidx's own CircleImageView is package-private).
 */
class RefreshCircleView(context: Context) : AppCompatImageView(context) {
    init {
        background = ShapeDrawable(OvalShape()).apply { paint.color = Color.WHITE }
        // Sizes are dp scaled by density. At density 2.0 the elevation is 8 px and the padding 16
        // px, with toInt truncating any fraction.
        ViewCompat.setElevation(this, 4f * resources.displayMetrics.density)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
