/*
 * Pages moment rows, diffed by MomentDiffHelper, and gives every view holder the adapter's
 * lifecycle scope, which the holder uses for its like and delete requests.
 */
package moment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import app.databinding.MomentItemBinding
import app.moment.MomentInfo

/** Paged moment rows (moment_item). */
class MomentAdapter(private val lifecycleScope: LifecycleCoroutineScope) :
    PagingDataAdapter<MomentInfo, MomentViewHolder>(MomentDiffHelper()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentViewHolder {
        val binding = MomentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MomentViewHolder(binding, lifecycleScope)
    }

    override fun onBindViewHolder(holder: MomentViewHolder, position: Int) {
        // Null placeholders are skipped, so the holder keeps its last moment.
        getItem(position)?.let(holder::bind)
    }
}
