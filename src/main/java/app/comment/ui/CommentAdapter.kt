/*
 * Feeds paged MessageInfo items into a RecyclerView, inflating one message row per
 * CommentViewHolder and handing each holder its item to bind.
 */
package app.comment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MessageItemBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import message.model.MessageInfo

class CommentAdapter(private val lifecycleScope: LifecycleCoroutineScope) :
    PagingDataAdapter<MessageInfo, CommentViewHolder>(MessageDiffCallback()) {

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem can return null while a placeholder is shown; such rows are left unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter's lifecycle scope is passed on to every holder, which gives it to its like
        // and comment helpers.
        return CommentViewHolder(binding, lifecycleScope)
    }
}
