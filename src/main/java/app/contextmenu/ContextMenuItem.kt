/*
 * Mutable menu row model; titleColor defaults to 0.
 */
package app.contextmenu

data class ContextMenuItem(
    var id: Int,
    var title: String,
    var titleColor: Int = 0
)
