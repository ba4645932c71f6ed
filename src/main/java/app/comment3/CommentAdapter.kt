/*
 * Shows paged CommentInfo rows, diffed by CommentDiffHelper; each new row's binding gets the
 * author id and item callback, and its view holder gets both API helpers.
 */
package app.comment3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.databinding.CommentItemRankBinding

class CommentAdapter(
    val likeApiHelper: CommentActions,
    val commentApiHelper: CommentRepository,
    val listener: CommentItemCallback?
) : PagingDataAdapter<CommentInfo, CommentViewHolder>(CommentDiffHelper()) {
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; rows already
     * built keep the value they got.
     */
    var authorId: Long = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        val binding = CommentItemRankBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.hasLiked = false
        binding.isVisible = false
        binding.authorId = authorId
        binding.itemCallback = listener
        return CommentViewHolder(
            binding,
            likeApiHelper,
            commentApiHelper
        )
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded, and such rows are left unbound.
        getItem(position)?.let { holder.bind(it) }
    }


}
