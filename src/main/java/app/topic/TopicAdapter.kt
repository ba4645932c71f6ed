/*
 * Same paging setup as the simple topic list, but rows use the ranking item layout and
 * TopicViewHolder, and the listener is copied into each holder when it is created.
 */
package app.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.databinding.TopicRankListItemBinding

class TopicAdapter : PagingDataAdapter<TopicInfo, TopicViewHolder>(TopicDiffCallback()) {

    private var itemClickListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(
            TopicRankListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), itemClickListener
        )
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val item = getItem(position)
        // Null items, such as paging placeholders, are left unbound.
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * Call this before rows are created; holders built earlier keep the listener they were given.
     */
    fun setOnItemClickListener(listener: View.OnClickListener?) {
        itemClickListener = listener
    }
}
