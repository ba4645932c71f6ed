/*
 * Binds paged RankListInfo cards and routes their clicks; a tapped drama is sent to the detail
 * screen as JSON.
 */
package app.drama2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RankListSimpleItemBinding
import app.drama.RankListInfo
import app.gallery.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import swipe.navigate

/** Paged rank lists as cards (rank_list_simple_item): a list's name and its first three dramas. */
class RankListCardAdapter : PagingDataAdapter<RankListInfo, RankListCardAdapter.RankCardHolder>(RankListDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RankCardHolder(RankListSimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RankCardHolder, position: Int) {
        getItem(position)?.let {
            holder.binding.setItem(it)
            // This applies the item at once, so the row is measured with its own data and not with
            // what the recycled row held before.
            holder.binding.executePendingBindings()
        }
    }

    class RankCardHolder(val binding: RankListSimpleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The three groups map to positions 0, 1 and 2 of dramaList, so a tap on countGroup opens
         * the second drama. For any other view, indexOf gives -1 and getOrNull(-1) is null, so
         * nothing opens; a list shorter than the tapped position also opens nothing.
         */
        init {
            // a drama's row opens its detail; the card itself opens Find's rank tab
            binding.setItemClickListener { view ->
                binding.item?.dramaList?.getOrNull(listOf(binding.typeGroup, binding.countGroup, binding.sortGroup).indexOf(view))?.let {
                    ARouter.getInstance().build("/drama/detail").withString("drama_info", JsonUtils.objectToJson(it)).navigate()
                }
            }
            binding.setShowClickListener { ARouter.getInstance().build("/find/open").withInt("position", 0).navigate() }
        }
    }
}
