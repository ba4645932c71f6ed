/*
 * Lets paging diff moments: the same id means the same row, and equals decides whether that row
 * must be redrawn.
 */
package moment

import androidx.recyclerview.widget.DiffUtil
import app.moment.MomentInfo

class MomentDiffHelper : DiffUtil.ItemCallback<MomentInfo>() {
    override fun areItemsTheSame(oldItem: MomentInfo, newItem: MomentInfo): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MomentInfo, newItem: MomentInfo): Boolean = oldItem == newItem
}
