package app.drama2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RankListSimpleItemBinding
import app.drama.RankListInfo

/** Paged rank lists as cards (rank_list_simple_item): a list's name and its first three dramas. */
class LoginPresenter : PagingDataAdapter<RankListInfo, LoginPresenter.RankCardHolder>(RankListDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RankCardHolder(RankListSimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RankCardHolder, position: Int) {
        getItem(position)?.let {
            holder.binding.setItem(it)
            holder.binding.executePendingBindings()
        }
    }

    class RankCardHolder(val binding: RankListSimpleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
