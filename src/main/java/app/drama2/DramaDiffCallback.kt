/*
 * Holds the item callbacks for the drama, role and rank-list adapters; all of them decide content
 * changes by equals.
 */
package app.drama2

import androidx.recyclerview.widget.DiffUtil
import app.drama.DramaInfo
import app.drama.DramaRole
import app.drama.RankListInfo

/** Drama rows are the same item when their ids match. */
class DramaDiffCallback : DiffUtil.ItemCallback<DramaInfo>() {
    override fun areItemsTheSame(oldItem: DramaInfo, newItem: DramaInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DramaInfo, newItem: DramaInfo) = oldItem == newItem
}

/** Roles have no id; DramaRole's equals compares image, name and description. */
class DramaRoleDiffCallback : DiffUtil.ItemCallback<DramaRole>() {
    /**
     * Because sameness is full equality here, an edited role shows up as one row removed and
     * another inserted, not as a change in place.
     */
    override fun areItemsTheSame(oldItem: DramaRole, newItem: DramaRole) = oldItem == newItem
    override fun areContentsTheSame(oldItem: DramaRole, newItem: DramaRole) = oldItem == newItem
}

/**
 * Rank lists match by id and are rebound when equals reports a difference.
 */
class RankListDiffCallback : DiffUtil.ItemCallback<RankListInfo>() {
    override fun areItemsTheSame(oldItem: RankListInfo, newItem: RankListInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: RankListInfo, newItem: RankListInfo) = oldItem == newItem
}
