/*
 * Lets DiffUtil compare mixed feed entries by first checking that both have the same type and then
 * handing their payloads to the comment or moment diff helper. Entries whose types differ, or
 * match neither constant, never compare equal, so a comment replaced by a moment at one position
 * is handled as a removal plus an insertion.
 */
package app.blocklist

import androidx.recyclerview.widget.DiffUtil
import app.blocklist.FeedAdapter.Companion.COMMENT_CARD
import app.blocklist.FeedAdapter.Companion.MOMENT_CARD
import app.comment3.CommentDiffHelper
import moment.MomentDiffHelper
import app.content.AllContentInfo as FeedItem

class FeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    private val commentDiffer = CommentDiffHelper()
    private val momentDiffer = MomentDiffHelper()

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            // Two comment entries must both carry a comment payload, and two moment entries a
            // moment payload.
            oldItem.type == newItem.type && newItem.type == COMMENT_CARD -> {
                commentDiffer.areItemsTheSame(oldItem.comment!!, newItem.comment!!)
            }
            oldItem.type == newItem.type && newItem.type == MOMENT_CARD -> {
                momentDiffer.areItemsTheSame(oldItem.moment!!, newItem.moment!!)
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem.type == newItem.type && newItem.type == COMMENT_CARD -> {
                commentDiffer.areContentsTheSame(oldItem.comment!!, newItem.comment!!)
            }
            oldItem.type == newItem.type && newItem.type == MOMENT_CARD -> {
                momentDiffer.areContentsTheSame(oldItem.moment!!, newItem.moment!!)
            }
            else -> false
        }
    }
}
