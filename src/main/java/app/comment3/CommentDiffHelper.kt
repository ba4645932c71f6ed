/*
 * DiffUtil compares contents only for items whose ids match, so a comment with a new like or reply
 * count is rebound in its own row.
 */
package app.comment3

import androidx.recyclerview.widget.DiffUtil
import app.comment2.CommentInfo

/** Comments are the same item when their ids match, and unchanged when all fields match. */
class CommentDiffHelper : DiffUtil.ItemCallback<CommentInfo>() {
    override fun areItemsTheSame(oldItem: CommentInfo, newItem: CommentInfo) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CommentInfo, newItem: CommentInfo) = oldItem == newItem
}
