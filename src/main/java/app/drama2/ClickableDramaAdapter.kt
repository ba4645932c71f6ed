/*
 * Shows paged DramaInfo rows in simple item views. Each holder is created with whatever click
 * listener is held at that moment, so a caller can take over row taps instead of the default
 * detail navigation.
 */
package app.drama2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.databinding.DramaListSimpleItemBinding
import app.drama.DramaInfo

class ClickableDramaAdapter :
    PagingDataAdapter<DramaInfo, DramaItemViewHolder>(DramaDiffCallback()) {
    /**
     * Read only in onCreateViewHolder, so holders created before a later setClickListener call
     * keep the old listener.
     */
    private var clickListener: View.OnClickListener? = null

    override fun onBindViewHolder(holder: DramaItemViewHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            holder.bind(data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DramaItemViewHolder {
        return DramaItemViewHolder(
            DramaListSimpleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false),
            clickListener)
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }
}
