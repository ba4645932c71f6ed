/*
 * Holds one notification row: bindItem stores the item and flushes the binding, and a debounced
 * listener reads it back on click.
 */
package app.comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.databinding.MessageNotificationItemBinding
import message.model.MessageNotificationInfo

class NotifyViewHolder(val binding: MessageNotificationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clickListener = DebouncedClickListener { onItemClick(it) }
    }

    fun onItemClick(v: View) {
        // Only reads the bound item; no action is taken yet
        val item = binding.data ?: return
    }

    fun bindItem(item: MessageNotificationInfo) {
        // Applying pending bindings immediately keeps a recycled row from briefly showing its
        // previous item.
        binding.data = item
        binding.executePendingBindings()
    }
}
