/*
 * Feeds paged MemberInfo rows into MemberViewHolder, diffed by MemberDiffCallback; every holder
 * shares the given lifecycleScope for its block requests.
 */
package app.blocklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import app.databinding.BlockItemBinding
import member.MemberInfo

class MemberAdapter(private val lifecycleScope: LifecycleCoroutineScope)
    : PagingDataAdapter<MemberInfo, MemberViewHolder>(MemberDiffCallback())
{
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // Null items are not bound; getItem also tells the paging library which position was
        // reached.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = BlockItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding, lifecycleScope)
    }
}
