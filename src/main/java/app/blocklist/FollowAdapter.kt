/*
 * Binds each FollowInfo from the pager to a FollowViewHolder built on a follow_item binding, and
 * every holder gets the lifecycle scope passed to the adapter.
 */
package app.blocklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.databinding.FollowItemBinding
import member.FollowInfo

/** Paged rows of a following or fans list (follow_item). */
class FollowAdapter(private val lifecycleScope: LifecycleCoroutineScope) :
    PagingDataAdapter<FollowInfo, FollowViewHolder>(object : DiffUtil.ItemCallback<FollowInfo>() {
        /**
         * Rows are matched by the member's id, so a reloaded entry with changed fields is updated
         * in place.
         */
        override fun areItemsTheSame(oldItem: FollowInfo, newItem: FollowInfo) = oldItem.member.id == newItem.member.id
        override fun areContentsTheSame(oldItem: FollowInfo, newItem: FollowInfo) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowViewHolder {
        val binding = FollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowViewHolder(binding, lifecycleScope)
    }

    override fun onBindViewHolder(holder: FollowViewHolder, position: Int) {
        // getItem yields null for a placeholder that is not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let(holder::bind)
    }
}
