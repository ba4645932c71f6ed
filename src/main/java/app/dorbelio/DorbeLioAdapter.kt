/*
 * Paging adapter that inflates the simple item layout for each row and shows each loaded
 * DorbeLioInfo through the holder's bindItem.
 */
package app.dorbelio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DorbelioSimpleItemBinding
import app.house.DorbeLioInfo
import androidx.paging.PagingDataAdapter

class DorbeLioAdapter : PagingDataAdapter<DorbeLioInfo, DorbeLioItemViewHolder>(DorbeLioDiffCallback()) {
    private var clickListener: View.OnClickListener? = null
    override fun onBindViewHolder(holder: DorbeLioItemViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for paging placeholders, and such a row keeps whatever the holder
        // showed before.
        if (item != null) {
            holder.bindItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DorbeLioItemViewHolder {
        val binding = DorbelioSimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DorbeLioItemViewHolder(binding, clickListener)
    }

    /**
     * Holders receive the listener only when they are created, so set it before rows are built;
     * holders that already exist keep the old one.
     */
    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }
}
