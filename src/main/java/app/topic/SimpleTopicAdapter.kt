/*
 * Adapts paged TopicInfo items into list rows, diffing with TopicDiffCallback, and hands each row
 * holder the click listener held when that holder is created.
 */
package app.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.databinding.TopicListItemBinding

class SimpleTopicAdapter : PagingDataAdapter<TopicInfo, SimpleTopicViewHolder>(TopicDiffCallback()) {

    private var itemClickListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTopicViewHolder {
        return SimpleTopicViewHolder(
            TopicListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), itemClickListener
        )
    }

    override fun onBindViewHolder(holder: SimpleTopicViewHolder, position: Int) {
        val item = getItem(position)
        // Null items, such as paging placeholders, are left unbound.
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * Call this before rows are created: each holder copies the listener in onCreateViewHolder, so
     * holders that already exist keep the old one.
     */
    fun setOnItemClickListener(listener: View.OnClickListener?) {
        itemClickListener = listener
    }
}
