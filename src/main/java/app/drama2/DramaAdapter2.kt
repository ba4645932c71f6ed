/*
 * Non-paged counterpart of ClickableDramaAdapter: submitted DramaInfo lists are diffed with
 * DramaDiffCallback, and each row is bound to a simple item view.
 */
package app.drama2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.DramaListSimpleItemBinding
import app.drama.DramaInfo

class DramaAdapter2
    : ListAdapter<DramaInfo, DramaItemViewHolder>(DramaDiffCallback()) {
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
        // No listener is passed, so tapping a row takes the holder's default route to the drama
        // detail screen.
        return DramaItemViewHolder(
            DramaListSimpleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false))
    }
}
