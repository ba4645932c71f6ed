/*
 * A fun interface, so a lambda that receives the tapped item can serve as the listener.
 */
package app.contextmenu

/** Click on one item of an action sheet. */
fun interface ActionClickListener {
    fun onItemClick(item: ContextMenuItem)
}
