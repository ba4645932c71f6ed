/*
 * Holds one topic row: bind puts the item into the data binding, and a click either hands the row
 * to the adapter's listener or opens the topic detail screen with the item passed as JSON.
 */
package app.topic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.databinding.TopicListItemBinding
import app.gallery.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import swipe.NavigationHelper

class SimpleTopicViewHolder(
    private val binding: TopicListItemBinding,
    private val itemClickListener: View.OnClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setClickListener(DebouncedClickListener(this::onItemClick))
    }

    private fun onItemClick(view: View) {
        // Reads the item back from the binding, so a click before the first bind does nothing.
        val item = binding.item
        if (item != null) {
            if (itemClickListener != null) {
                // The listener receives the topic through the clicked view's tag.
                view.tag = item
                itemClickListener.onClick(view)
            } else {
                val postcard = ARouter.getInstance().build("/topic/detail")
                    .withString("topic_info", JsonUtils.objectToJson(item))
                NavigationHelper.navigate(postcard)
            }
        }
    }

    fun bind(item: TopicInfo) {
        binding.setItem(item)
        // Applies the binding at once so the row shows the new item before it is drawn.
        binding.executePendingBindings()
    }
}
