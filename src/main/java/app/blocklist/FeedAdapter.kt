/*
 * Lists paged feed entries of two kinds, comment cards and moment cards. The entry's type string
 * picks a view type, the view type decides which holder is inflated, and binding hands that holder
 * the matching payload of the entry. Both action helpers are made once per adapter and shared by
 * every comment holder it creates.
 */
package app.blocklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentActions
import app.comment3.CommentRepository
import app.comment3.CommentViewHolder
import app.databinding.CommentItemRankBinding
import app.databinding.MomentItemBinding
import moment.MomentViewHolder
import app.content.AllContentInfo as FeedItem

class FeedAdapter(private val lifecycleScope: LifecycleCoroutineScope)
    : PagingDataAdapter<FeedItem, RecyclerView.ViewHolder>(FeedDiffCallback())
{
    private val momentActionHelper = CommentActions(lifecycleScope)
    private val commentActionHelper = CommentRepository(lifecycleScope)

    override fun getItemViewType(position: Int): Int {
        // A null item, as paging may give for a placeholder, and any type other than the two
        // constants both fall to view type 1, the comment layout.
        return when (getItem(position)?.type) {
            COMMENT_CARD -> 1
            MOMENT_CARD -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items are not bound; an entry shown in a comment holder must have comment set, and
        // one in a moment holder must have moment set, or the !! throws.
        getItem(position)?.let {
            when (holder) {
                is CommentViewHolder -> holder.bind(it.comment!!)
                is MomentViewHolder -> holder.bind(it.moment!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val binding = MomentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MomentViewHolder(binding, lifecycleScope)
            }
            else/*1*/ -> {
                val binding = CommentItemRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentViewHolder(
                    binding,
                    momentActionHelper,
                    commentActionHelper,
                    true
                )
            }
        }
    }

    companion object {
        const val COMMENT_CARD = "comment"
        const val MOMENT_CARD = "moment"
    }
}
