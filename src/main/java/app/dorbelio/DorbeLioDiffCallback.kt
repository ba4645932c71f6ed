/*
 * Tells list diffing which shop rows match; DorbeLioInfo declares no equals, so content equality
 * here means the very same instance.
 */
package app.dorbelio

import androidx.recyclerview.widget.DiffUtil
import app.house.DorbeLioInfo

/** Shop rows are the same item when their ids match. */
class DorbeLioDiffCallback : DiffUtil.ItemCallback<DorbeLioInfo>() {
    override fun areItemsTheSame(oldItem: DorbeLioInfo, newItem: DorbeLioInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DorbeLioInfo, newItem: DorbeLioInfo) = oldItem == newItem
}
