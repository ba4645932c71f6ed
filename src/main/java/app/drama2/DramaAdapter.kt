/*
 * Binds paged DramaInfo items into DramaDetailViewHolder rows, with DramaDiffCallback matching
 * items by id.
 */
package app.drama2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.databinding.DramaListItemBinding

/** Paged drama list (drama_list_item rows); rows open the drama detail. */
class DramaAdapter : PagingDataAdapter<app.drama.DramaInfo, DramaDetailViewHolder>(DramaDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DramaDetailViewHolder(DramaListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DramaDetailViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let { holder.bind(it) }
    }
}
