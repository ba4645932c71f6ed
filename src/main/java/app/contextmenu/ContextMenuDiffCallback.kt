/*
 * A row with the same id and changed fields is rebound in place, and a new id inserts a new row.
 */
package app.contextmenu

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same item when their ids match. */
class ContextMenuDiffCallback : DiffUtil.ItemCallback<ContextMenuItem>() {
    override fun areItemsTheSame(oldItem: ContextMenuItem, newItem: ContextMenuItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ContextMenuItem, newItem: ContextMenuItem): Boolean =
        oldItem == newItem
}
