/*
 * A fun interface, so a Kotlin lambda can serve as the listener.
 */
package app.comment.ui

/** Told when a message page has finished loading. */
fun interface DataListener {
    fun refreshData()
}
