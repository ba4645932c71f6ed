/*
 * Lets a list diff topics: identity is decided by id, and contents by five fields.
 */
package app.topic

import androidx.recyclerview.widget.DiffUtil

/** Topics are the same item when their ids match; contents are compared field by field. */
class TopicDiffCallback : DiffUtil.ItemCallback<TopicInfo>() {
    override fun areItemsTheSame(oldItem: TopicInfo, newItem: TopicInfo) = oldItem.id == newItem.id

    /**
     * description, images, maxProgress, rankIcon and playedAvatars are not compared, so a change
     * only to them does not rebind the row.
     */
    override fun areContentsTheSame(oldItem: TopicInfo, newItem: TopicInfo) =
        oldItem.name == newItem.name && oldItem.isShown == newItem.isShown && oldItem.heat == newItem.heat &&
            oldItem.rank == newItem.rank && oldItem.progress == newItem.progress
}
