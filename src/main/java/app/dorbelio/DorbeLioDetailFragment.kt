/*
 * Shows the detail screen for one item whose JSON arrives in the "dorbelio_info" argument.
 * onCreateView binds that snapshot and wires up the drama list, a CommentPresenter and a toolbar
 * title that appears only when the app bar is mostly collapsed. onViewCreated then calls
 * loadDetail, which fetches fresh detail on the IO dispatcher using the last known location. Back
 * on Main, it rebinds the data, installs the click handlers and sets the collect icon. Menu
 * actions open a share dialog or call toggleCollect, which reloads the detail on a success code;
 * both loaders cancel their previous job first, so only the newest request of each kind reaches
 * the views.
 */
package app.dorbelio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.api.ShopApi
import app.ui.BaseFragment
import app.click.DebouncedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import app.comment3.CommentPresenter
import app.databinding.DorbelioDetailBinding
import ui.decoration.SideMarginDecoration
import app.contextmenu.ActionClickListener
import app.contextmenu.ActionDialog
import app.contextmenu.ContextMenuItem as ActionItem
import app.drama2.DramaAdapter2
import app.house.DorbeLioInfo
import app.house.DetailRequest
import app.house.HouseMarkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationManager
import app.log.Logger
import app.profile.MoreMenuDialog
import paging.model.DirectResponse
import swipe.navigate
import app.share.ShareHelper
import app.gallery.JsonUtils

@Route(path = "/dorbelio/detail")
class DorbeLioDetailFragment : BaseFragment() {

    /**
     * Set only at the end of onCreateView and cleared in onDestroyView; background results reach
     * the views through binding?. so they are skipped once the view is gone.
     */
    private var binding: DorbelioDetailBinding? = null
    /**
     * The running detail request; loadDetail cancels it before starting another and onDestroyView
     * cancels it.
     */
    private var loadJob: Job? = null
    /**
     * The running collect request; each toggle cancels the previous one so that only the newest
     * toggle's result is handled.
     */
    private var collectJob: Job? = null
    private val dramaAdapter = DramaAdapter2()
    private var commentLoader: CommentPresenter? = null
    private val repository = ShopApi.api
    /**
     * Default id for loadDetail and the id sent by toggleCollect; it stays empty when the fragment
     * has no arguments.
     */
    private var dorbelioId = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This local shadows the field, which is assigned only after all setup is done.
        val binding = DorbelioDetailBinding.inflate(inflater, container, false)

        // Without arguments nothing is wired up and dorbelioId stays empty, so loadDetail still runs
        // but with an empty id.
        if (arguments != null) {
            // The detail screen starts from the JSON passed in "dorbelio_info", so the header shows
            // before the network detail arrives.
            val info = JsonUtils.fromJson(
                requireArguments().getString("dorbelio_info"),
                DorbeLioInfo::class.java
            )
            binding.commentStats = info
            dorbelioId = info.id

            binding.dramaRecyclerView.adapter = dramaAdapter
            // Horizontal spacing for drama items, applied through SideMarginDecoration.
            val padding = resources.getDimensionPixelSize(R.dimen.dorbelio_detail_dramalist_item_padding_horizontal)
            binding.dramaRecyclerView.addItemDecoration(SideMarginDecoration(padding))

            // Comments are keyed by the item's id as topic, with order 2 and local data; the
            // presenter is released in onDestroyView.
            commentLoader = CommentPresenter(
                this@DorbeLioDetailFragment.requireContext(),
                this@DorbeLioDetailFragment.lifecycleScope,
                binding.commonList
            )
                .setTopicId(info.id)
                .setOrder(2)
                .withLocalData()
                .build()

            // verticalOffset runs from 0 down to -totalScrollRange, so a range of 400 with an
            // offset of -360 gives percent 0.9 and the title shows; a range of 0 at offset 0 gives
            // NaN, which fails the test and leaves the title blank.
            binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                val scrollRange = appBarLayout.totalScrollRange.toFloat()
                // 计算滚动比例：0.0(完全展开) -> 1.0(完全折叠)
                val percent = -verticalOffset / scrollRange

                if (percent > 0.8) {
                    // --- 场景 B：完全折叠状态 ---
                    // 显示标题
                    if (binding.toolbar.title != info.title) {
                        // The inequality checks stop the title from being reassigned on every
                        // offset callback when it would not change.
                        binding.toolbar.title = info.title
                    }
                }
                else {
                    // --- 场景 A：展开或过渡状态 ---
                    // 隐藏标题
                    if (binding.toolbar.title != " ") {
                        binding.toolbar.title = " "
                    }
                }
            }

            // Applies pending data-binding changes now, so the header shows the argument snapshot
            // before the view is returned.
            binding.executePendingBindings()
        }
        this.binding = binding
        return binding.root
    }

    override fun shouldTintStatusBar(): Boolean {
        return false
    }

    override fun usesStatusBarInset(): Boolean {
        return false
    }

    /**
     * binding is cleared before loadJob is cancelled, so a result already on Main finds no binding
     * and changes nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        loadJob?.cancel()
        loadJob = null
        commentLoader?.release()
    }

    override fun getScreenName(): String {
        return "DorbeLioDetail_F"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls run once the view exists; loadDetail uses the dorbelioId set in onCreateView.
        loadDetail()
        loadComments()
    }

    /**
     * Only asks the presenter to dismiss its comment dialog; this does nothing when there were no
     * arguments, because commentLoader is then null.
     */
    private fun loadComments() {
        commentLoader?.dismissCommentDialog()
    }

    /**
     * Any exception is logged and leaves detail null, in which case the Main block changes nothing
     * and the snapshot from the arguments stays on screen.
     */
    fun loadDetail(shopId: String = dorbelioId)  {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch (Dispatchers.IO) {
            var detail: DorbeLioInfo? = null
            try {
              // The last known location supplies the latitude and longitude for the request; any
              // exception from here through reading the response is caught below.
              val loc=  LocationManager.getInstance().getLastKnownLocation()
                val resp = repository.getShop(DetailRequest(shopId,
                    loc.latitude,loc.longitude))
                detail = resp.data.info
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }
            // View updates must run on Main; if the view was destroyed meanwhile, binding?.apply
            // skips all of them.
            withContext(Dispatchers.Main) {
                if (detail != null) {
                    binding?.apply {
                        commentStats = detail
                        // Lists each phone with its index as id, then a cancel entry with id -1;
                        // two phones give ids 0, 1 and -1, and only an id of 0 or more opens the
                        // dialer with that number.
                        setOnInfoCardClick(DebouncedClickListener({
                            val itemList = ArrayList<ActionItem>()
                            var index = 0
                            for (phone in detail.phones) {
                                itemList.add(ActionItem(index, phone))
                                index++
                            }
                            val cancelStr = getString(R.string.cancel)
                            itemList.add(ActionItem(-1, cancelStr))
                            val dialog =
                                ActionDialog(requireContext(), itemList, ActionClickListener { item ->
                                    if (item.id >= 0) {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + item.title)
                                            )
                                        )
                                    }
                                })
                            dialog.show()
                        }))
                        // Opens "/map/open" with the detail's coordinates and address; the
                        // distance is read from commentStats when tapped, not captured from
                        // detail.
                        setOnCommentTabClick(DebouncedClickListener({
                            // 跳转到地图详情页
                            ARouter.getInstance().build("/map/open")
                                .withString("title", detail.title)
                                .withDouble("latitude", detail.latitude)
                                .withDouble("longitude", detail.longitude)
                                .withString("address", detail.address)
                                .withString("distance", commentStats?.distance)
                                .navigate()
                        }))
                        // Opens "/drama/all" for this item's id.
                        setOnBackClick(DebouncedClickListener({
                            ARouter.getInstance().build("/drama/all")
                                .withString("dorbelio_id", detail.id)
                                .navigate()
                        }))
                        // Opens the image preview with a one-element list holding imageUrl.
                        setOnDramaListMoreClick(DebouncedClickListener({
                            val previews = arrayListOf<String>()
                            previews.add(detail.imageUrl)
                            val postcard =
                                ARouter.getInstance().build("/image/preview")
                            postcard.withStringArrayList(
                                "image_preview_list",
                                previews
                            )
                                .navigate();
                        }))
                        // Opens "/comment/post" with comment_type 2 and the detail as JSON, and
                        // target_changable set to false.
                        setOnDetailClick(DebouncedClickListener({
                            val postcard =
                                ARouter.getInstance().build("/comment/post")
                            postcard.withInt("comment_type", 2)
                                .withString("target_info", JsonUtils.toJson(detail))
                                .withBoolean("target_changable", false)
                                .navigate()
                        }))

                        // A null list and an empty list both show the empty view and hide the
                        // recycler.
                        dramaAdapter.submitList(detail.dramaList)
                        dramaEmptyView.visibility =
                            if (detail.dramaList.isNullOrEmpty()) View.VISIBLE else View.GONE
                        dramaRecyclerView.visibility =
                            if (detail.dramaList.isNullOrEmpty()) View.GONE else View.VISIBLE

                        // The collect item may be absent from the menu; when present, its icon is
                        // filled if isCollected is true.
                        val item = toolbar.menu.findItem(R.id.action_collect)
                        if (item != null) {
                            val iconRes = if (detail.isCollected)
                                R.drawable.ic_like_filled
                            else
                                R.drawable.ic_like
                            item.icon = ResourcesCompat.getDrawable(
                                root.resources,
                                iconRes,
                                root.context.theme
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Both handled items return true even when nothing is done; collect does nothing without a
     * binding or bound info, and other items go to super.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            val dialog = MoreMenuDialog(requireContext())
            dialog.setCallback { option: Int -> this.onShareOptionSelected(option) }
            dialog.show()
            return true
        }
        if (item.itemId == R.id.action_collect) {
            val d = binding;
            if (d != null) {
                val info = d.commentStats
                if (info != null) {
                    toggleCollect(info)
                }
            }
            return true
        }
        return super.handleMenuItem(item);
    }

    /**
     * A failed call is logged and leaves resp null. Only state code 0 counts as success: the
     * detail is then reloaded so the icon follows the server, and state.msg is toasted. Any other
     * code shows nothing.
     */
    private fun toggleCollect(info: DorbeLioInfo) {
        collectJob?.cancel()
        collectJob = lifecycleScope.launch (Dispatchers.IO) {
            var resp: DirectResponse<Any>? = null
            try {
                // The new state is the inverse of the bound value, and the id sent is dorbelioId,
                // not info.id.
                resp = ShopApi.api.updateShopCollect(HouseMarkRequest(dorbelioId,!info.isCollected))
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }
            withContext(Dispatchers.Main) {
                if (resp != null && resp.state != null && resp.state.code == 0) {
                    loadDetail()
                    showToast(resp.state.msg)
                }
            }
        }
    }

    /**
     * Does nothing without a view or bound info, or for an unmatched option; the two WeChat
     * options differ only in the boolean passed to shareToWechat.
     */
    private fun onShareOptionSelected(item: Int) {
        val d = binding ?: return
        val info = d.commentStats ?: return
        when (item) {
            R.id.item_link -> {
                ShareHelper.copyToClipboard(
                    ShareHelper.getShareLink(info)
                )
                showToast("已复制")
            }
            R.id.item_wechat -> ShareHelper.shareToWechat(
                info,
                false
            )
            R.id.item_wechat_circle -> ShareHelper.shareToWechat(
                info,
                true
            )
        }
    }
}
