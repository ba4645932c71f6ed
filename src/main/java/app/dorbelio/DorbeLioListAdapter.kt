/*
 * Paging adapter that inflates DorbelioListItemBinding rows and passes each loaded DorbeLioInfo to
 * DorbeLioViewHolder.bindItem.
 */
package app.dorbelio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.databinding.DorbelioListItemBinding
import app.house.DorbeLioInfo

/**
 * Items are compared through DorbeLioDiffCallback, so paging updates only rebind rows that changed.
 */
class DorbeLioListAdapter : PagingDataAdapter<DorbeLioInfo, DorbeLioViewHolder>(DorbeLioDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DorbeLioViewHolder {
        val binding = DorbelioListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DorbeLioViewHolder(binding)
    }

    /**
     * getItem returns null for positions not loaded yet, and the holder then keeps whatever it
     * last showed.
     */
    override fun onBindViewHolder(holder: DorbeLioViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bindItem(item)
        }
    }
}
