/*
 * Holds one row of the topic ranking: bind stores the topic as the binding's rankItem, and both
 * click handlers read it back from there. A click on the row goes to the adapter's listener when
 * one was given, and otherwise to the topic detail route. The detail view always opens the detail
 * route, whatever listener is set.
 */
package app.topic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.databinding.TopicRankListItemBinding
import app.gallery.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import swipe.NavigationHelper

class TopicViewHolder(
    private val binding: TopicRankListItemBinding,
    private val itemClickListener: View.OnClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setClickListener(DebouncedClickListener(this::onItemClick))
        // The rank colors are set once per holder because they do not depend on the bound item.
        binding.rankStyle.setColors(R.color.topic_rank_bg_color, R.color.topic_rank_color)
        binding.detailView.setOnClickListener(DebouncedClickListener(this::onDetailClick))
    }

    private fun onItemClick(view: View) {
        val rankItem = binding.rankItem
        if (rankItem != null) {
            if (itemClickListener != null) {
                // The listener receives the topic through the clicked view's tag.
                view.tag = rankItem
                itemClickListener.onClick(view)
            } else {
                val postcard = ARouter.getInstance().build("/topic/detail")
                    .withString("topic_info", JsonUtils.objectToJson(rankItem))
                NavigationHelper.navigate(postcard)
            }
        }
    }

    /**
     * Ignores the adapter's listener, so it navigates even when the adapter handles row clicks
     * itself.
     */
    private fun onDetailClick(view: View) {
        val rankItem = binding.rankItem
        if (rankItem != null) {
            val postcard = ARouter.getInstance().build("/topic/detail")
                .withString("topic_info", JsonUtils.objectToJson(rankItem))
            NavigationHelper.navigate(postcard)
        }
    }

    fun bind(item: TopicInfo) {
        binding.setRankItem(item)
        // Applies the binding immediately so a recycled row does not briefly show its previous
        // topic.
        binding.executePendingBindings()
    }
}
