/*
 * Open style class whose getRoundSize returns 0 unless a subclass overrides it.
 */
package style

import android.content.Context

/** The style App hands to CommentCallback; App overrides the corner radius of its buttons. */
open class LocationManager(val context: Context) {
    open fun getRoundSize(): Int = 0
}
