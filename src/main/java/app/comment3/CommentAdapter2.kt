package app.comment3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.databinding.CommentItemBinding2

class CommentAdapter2(
    private val likeApiHelper: CommentActions,
    private val commentApiHelper: CommentRepository,
    private val clickListener: CommentItemCallback?
) : PagingDataAdapter<CommentInfo, CommentViewHolder2>(
    CommentDiffHelper()
) {
    var enabled = false

    var authorId: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder2 {
        val binding = CommentItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

        // These flags are set only when a holder is created. Changing enabled or authorId later
        // leaves existing holders with stale values until they are recreated.
        binding.setPinned(enabled)

        binding.setAuthorId(authorId)

        binding.setItemCallback(clickListener)

        return CommentViewHolder2(binding, likeApiHelper, commentApiHelper)
    }

    override fun onBindViewHolder(holder: CommentViewHolder2, position: Int) {
        val item = getItem(position)
        // getItem can return null for placeholders that are not loaded yet, and such rows are left
        // unbound.
        if (null != item)
            holder.bind(item);
    }
}
