/*
 * RecyclerView adapter for bottom sheet menu rows: it inflates a data-bound row, binds the item
 * and click listener, and sets each row's background by its position.
 */
package app.contextmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.BottomsheetContextmenuItemBinding

class ContextMenuAdapter(
    val mItems: List<ContextMenuItem>,
    private val mListener: ActionClickListener
) : ListAdapter<ContextMenuItem, ContextMenuViewHolder>(ContextMenuDiffCallback()) {
    /**
     * Taken from the constructor list, not the submitted one.
     */
    override fun getItemCount(): Int = mItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContextMenuViewHolder {
        val binding = BottomsheetContextmenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContextMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContextMenuViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item, mListener)
            // With three items, position 0 gets the top background and positions 1 and 2 get the
            // plain ripple.
            holder.updateBackground(position, itemCount)
        }
    }
}
