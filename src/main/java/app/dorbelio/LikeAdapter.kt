/*
 * Paging adapter for comment entries. It inflates a post item layout for each row and gives every
 * CommentViewHolder the CommentActions instance passed to its constructor. Binding skips null
 * items, which Paging returns for placeholders.
 */
package app.dorbelio

import android.view.LayoutInflater
import android.view.ViewGroup
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.comment3.CommentDiffHelper
import app.databinding.PostItemBinding
import app.profile.CommentViewHolder
import androidx.paging.PagingDataAdapter

class LikeAdapter(private val likeApiHelper: CommentActions) :
    PagingDataAdapter<CommentInfo, CommentViewHolder>(
        CommentDiffHelper()
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        val binding = PostItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding, likeApiHelper)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

}
