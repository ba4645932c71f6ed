/*
 * Adapts paged MessageNotificationInfo items for a RecyclerView, inflating one notification row
 * per NotifyViewHolder. NotifyCallback decides item identity and content equality for diffing.
 */
package app.comment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MessageNotificationItemBinding
import androidx.paging.PagingDataAdapter
import message.model.MessageNotificationInfo

class NotifyAdapter :
    PagingDataAdapter<MessageNotificationInfo, NotifyViewHolder>(NotifyCallback()) {

    override fun onBindViewHolder(holder: NotifyViewHolder, position: Int) {
        // Null items such as placeholders are skipped.
        getItem(position)?.let { holder.bindItem(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotifyViewHolder {
        val binding =
            MessageNotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotifyViewHolder(binding)
    }
}
