/*
 * Creates a paged loader over the rank list in onCreateView and starts loading once the view
 * exists; pages are fetched through DramaApi's getRankList. Each rank row binds a RankListInfo.
 * The row's single click handler works out from the tapped view's data binding which drama was
 * chosen, and opens that drama's detail with the drama as JSON.
 */
package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.DramaApi
import app.commonlist.PagedListLoader
import app.databinding.DramaListSimpleItemBinding
import app.databinding.RankListBinding
import app.databinding.RankListItemBinding
import app.drama.RankListInfo
import app.drama2.RankListDiffCallback
import app.gallery.JsonUtils
import app.ui.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import paging.model.PagedRequest
import swipe.navigate

/**
 * Rank tab of /find/open: every rank list with its first three dramas; a drama opens its detail.
 */
class RankListFragment : BaseFragment() {
    private var pager: PagedListLoader<PagedRequest, RankListInfo>? = null

    override fun getScreenName() = "RankList_F"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RankListBinding.inflate(inflater, container, false)
        // A new loader is made with each view, tied to that view's list and a new adapter; the
        // lambda builds a fresh PagedRequest whenever the loader asks for one.
        pager = PagedListLoader(lifecycleScope, binding.rankList, RankAdapter(), { PagedRequest() },
            DramaApi.api::getRankList).setup().withRetry()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager?.load()
    }

    class RankAdapter : PagingDataAdapter<RankListInfo, RankViewHolder>(RankListDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RankViewHolder(RankListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
            // Null items, which paging gives for placeholders, leave the holder as it was.
            getItem(position)?.let { holder.bind(it) }
        }
    }

    class RankViewHolder(private val binding: RankListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.setOnReplyClickListener { view ->
                DataBindingUtil.getBinding<DramaListSimpleItemBinding>(view)?.data?.let {
                    ARouter.getInstance().build("/drama/detail")
                        .withString("drama_info", JsonUtils.objectToJson(it)).navigate()
                }
            }
        }

        fun bind(item: RankListInfo) {
            binding.rankItem = item
            // Binds now rather than on the next frame, so a recycled row shows the new item when
            // it is laid out.
            binding.executePendingBindings()
        }
    }
}
