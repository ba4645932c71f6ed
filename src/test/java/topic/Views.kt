/*
 * Helpers the topic tests share: they find a shown view by its text, climb from it to its list row
 * and tap a view as a member would.
 */
package topic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The first shown view under root whose text is the given one. */
fun View.withText(text: String): View? = when {
    // A view that is not VISIBLE ends the search of its subtree, so nothing inside a hidden group
    // is found.
    visibility != View.VISIBLE -> null
    this is TextView && this.text?.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** This view or the nearest one above it that holds a view with the given id: the row of a list, from a text in it. */
fun View.rowWith(id: Int): View {
    var row = this
    while (row.findViewById<View>(id) == null) row = row.parent as View
    return row
}

/** Taps this view as a member would: only a view that is shown and has a size. */
fun View.tap() {
    // A failed check throws IllegalStateException with this message, so the test fails at the tap.
    check(isShown && width > 0 && height > 0) { "not shown with a size: $this ${width}x$height" }
    performClick()
}
