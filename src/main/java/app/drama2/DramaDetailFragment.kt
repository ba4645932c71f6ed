/*
 * Shows one drama's detail screen: the view is first bound from the JSON passed in the
 * "drama_info" argument, then refreshed from DramaApi in loadDetail, while a paged dorbelio list
 * and a comment list load into their own sections. onCreateView must run before onViewCreated,
 * since it builds the list loader and the comment presenter that loadDorbeLioList and
 * cancelCommentLoad call on. The played and want buttons change their counts locally at once and
 * send the change through updateReaction, which reloads the detail when the state code is zero.
 * Three tab views scroll the nested scroll view to section tops, and ScrollTabListener highlights
 * the matching tab label from those same tops.
 */
package app.drama2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.EventTracker
import app.api.DramaApi
import app.api.ShopApi
import app.comment3.CommentPresenter
import app.click.DebouncedClickListener
import app.databinding.FragmentDramaDetailBinding
import app.dorbelio.DorbeLioAdapter
import app.profile.MoreMenuDialog
import app.drama.DramaDetailRequest
import app.drama.DramaInfo
import app.drama.DramaMarkRequest
import app.location.LocationManager
import app.log.Logger
import app.commonlist.PagedListLoader
import app.gallery.JsonUtils
import app.share.ShareHelper
import app.ui.BaseFragment
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.layout.XNestedScrollView
import app.house.DorbeLioInfo
import app.house.DramaHouseListRequest as DramaDorbeLioListRequest
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.model.DirectResponse
import swipe.NavigationHelper
import ui.decoration.SideMarginDecoration
import androidx.lifecycle.lifecycleScope

/**
 * Registered with ARouter under "/drama/detail"; it expects a "drama_info" argument holding a
 * DramaInfo as JSON, and without arguments the view is inflated but left unbound and without
 * listeners.
 */
@Route(path = "/drama/detail")
class DramaDetailFragment : BaseFragment() {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; coroutine results and the share
     * callback read it and drop their work when it is null, so nothing touches a destroyed view.
     */
    private var binding: FragmentDramaDetailBinding? = null
    /**
     * Running detail fetch; loadDetail cancels it before starting another, so an older response
     * cannot overwrite a newer one.
     */
    private var detailJob: Job? = null;
    /**
     * Running mark request from updateReaction; each new tap cancels the previous one.
     */
    private var commentJob: Job? = null;
    private var commentController: CommentPresenter? = null
    private var listController: PagedListLoader<DramaDorbeLioListRequest, DorbeLioInfo>? = null
    private val repository: DramaApi = DramaApi.api;
    private val dramaAdapter = ImageGridAdapter()
    private val houseAdapter = DorbeLioAdapter()
    /**
     * Taken from the argument JSON in onCreateView; loadDetail's default id and every mark request
     * use it.
     */
    private var dramaId: String = ""
    override fun getScreenName(): String {
        return "DramaDetail_F";
    }

    override fun shouldTintStatusBar(): Boolean {
        return false
    }

    override fun usesStatusBarInset(): Boolean {
        return false
    }

    /**
     * Only asks the comment presenter to dismiss its comment dialog, and does nothing if
     * onCreateView had no arguments and so built no presenter.
     */
    fun cancelCommentLoad() {
        this.commentController?.dismissCommentDialog()
    }

    /**
     * Delegates to the paged loader, which builds each request from the lambda set up in
     * onCreateView.
     */
    fun loadDorbeLioList() {
        this.listController?.load()
    }

    /**
     * Fetches the detail on the IO dispatcher, then switches to the main thread to bind it, fill
     * the role grid, set the type tag and wire the preview and post listeners.
     */
    fun loadDetail(id: String = dramaId) {
        this.detailJob?.cancel()
        this.detailJob =
            lifecycleScope.launch(context = Dispatchers.IO) {
                var detail: DramaInfo? = null
                try {
                    val res = repository.getDrama(DramaDetailRequest(id))
                    detail = res.data.info
                } catch (exception: Exception) {
                    Logger.error(exception, "exception!");
                }
                withContext(Dispatchers.Main) {
                    val data: DramaInfo = detail ?: return@withContext
                    // A null binding means the view was destroyed while the request ran, so the
                    // result is dropped.
                    val b: FragmentDramaDetailBinding = binding ?: return@withContext
                    b.viewModel = data;
                    // The adapter, tag and both click listeners are only updated when the role
                    // list is non-null; with a null list their earlier state stays as it was.
                    data.dramaRoleList?.also {
                        dramaAdapter.setDrama(data)
                        this@DramaDetailFragment.dramaAdapter.submitList(data.dramaRoleList)
                        // Two type values show the tag, each with its own background drawable; any
                        // other value hides it.
                        when (data.type) {
                            "独家" -> {
                                b.specialTag.visibility = View.VISIBLE;
                                b.specialTag.background = ResourcesCompat.getDrawable(
                                    b.root.resources,
                                    R.drawable.drama_special_tag_1_bg,
                                    b.root.context.theme
                                )
                            }

                            "城限" -> {
                                b.specialTag.visibility = View.VISIBLE;
                                b.specialTag.background = ResourcesCompat.getDrawable(
                                    b.root.resources,
                                    R.drawable.drama_special_tag_2_bg,
                                    b.root.context.theme
                                )
                            }

                            else -> b.specialTag.visibility = View.GONE
                        }
                        // The preview list is each role image followed by the cover, and the start
                        // index is the last entry, so the cover opens first: with three roles the
                        // list has four links and index 3.
                        b.setBackClickListener(DebouncedClickListener(View.OnClickListener {
                            val links = ArrayList<String>()
                            for (item in data.dramaRoleList!!) {
                                links.add(item.image)
                            }
                            links.add(data.coverUrl)
                            val card = ARouter.getInstance().build("/image/preview")
                                .withStringArrayList("image_preview_list", links)
                                .withInt("image_preview_index", links.size - 1)
                            NavigationHelper.navigate(card)
                        }))
                        // Opens the comment post screen with this detail serialized as the target,
                        // marked as not changeable, then records the event.
                        b.setFollowClickListener(DebouncedClickListener(View.OnClickListener {
                            val card = ARouter.getInstance().build("/comment/post")
                                .withInt("comment_type", 1)
                                .withString("target_info", JsonUtils.toJson(data))
                                .withBoolean("target_changable", false)
                            NavigationHelper.navigate(card)
                            EventTracker.track(context, "drama_detail_7")
                        }))
                    }
                    // Runs for every successful result, so an empty or null role list hides the
                    // row.
                    b.dramaRoleList.visibility = if (!data.dramaRoleList.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // Applies the new viewModel to the views right away instead of waiting for the
                    // next binding pass.
                    b.executePendingBindings()
                };
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the root is returned for the fragment to attach.
        val binding = FragmentDramaDetailBinding.inflate(inflater, container, false);
        if (this.arguments != null) {
            val data =
                JsonUtils.fromJson<DramaInfo>(requireArguments().getString("drama_info"), DramaInfo::class.java)
            binding.viewModel = data;

            this.dramaId = data.id
            // This listener toggles the played mark: the request is sent with the flag as it was
            // before the flip, so true means remove, and the count then moves with the new flag;
            // hasPlayed false and played 10 sends an add and shows 11.
            binding.setCommentClickListener(DebouncedClickListener(View.OnClickListener { view ->
                val b = binding.getViewModel()
                if (b != null) {
                    this.updateReaction(0, b.hasPlayed)
                    b.hasPlayed = !b.hasPlayed
                    b.played = b.played + if (!b.hasPlayed) {
                        -1
                    } else {
                        1
                    }
                }
                EventTracker.track(context, "drama_detail_2")
            }))

            // Same pattern for the want mark, using request index 1.
            binding.setLikeClickListener(DebouncedClickListener(View.OnClickListener { view ->
                val b = binding.getViewModel()
                if (b != null) {
                    this.updateReaction(1, b.hasWant)
                    b.hasWant = !b.hasWant
                    b.want = b.want + if (!b.hasWant) {
                        -1
                    } else {
                        1
                    }
                }
                EventTracker.track(context, "drama_detail_1")
            }))

            // Shared by the three tab views and branched on the clicked view's id; an unknown id
            // returns before anything is tracked.
            binding.setShareClickListener(DebouncedClickListener(View.OnClickListener { view ->
                val tag: String = when (view.id) {
                    R.id.tab_introduce -> {
                        binding.scrollView.smoothScrollTo(0, 0)
                        "drama_detail_4"
                    }

                    R.id.tab_dorbelio -> {
                        // The dorbelio section starts at titleText and the comments section at
                        // tabLayout. ScrollTabListener uses the same two boundaries.
                        binding.scrollView.smoothScrollTo(0, binding.titleText.top)
                        "drama_detail_5"
                    }

                    R.id.tab_comments -> {
                        binding.scrollView.smoothScrollTo(0, binding.tabLayout.top)
                        "drama_detail_6"
                    }

                    else -> return@OnClickListener
                }
                EventTracker.track(context, tag)
            }))
            binding.scrollView.setConsumeScrollBeforeChild(true)
            // Keeps the tab labels in step with the scroll position, whether it was reached by a
            // tab tap or by hand.
            binding.scrollView.setOnScrollChangeListener(ScrollTabListener(binding, this))
            binding.dramaRoleList.adapter = dramaAdapter
            // Role items get side margins from a dimension resource.
            binding.dramaRoleList.addItemDecoration(
                SideMarginDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.dorbelio_detail_dramalist_item_padding_horizontal
                    )
                )
            )

            // Shadows the DramaApi field only inside this block; the list pages come from ShopApi.
            val repository = ShopApi.api
            this.listController = PagedListLoader<DramaDorbeLioListRequest, DorbeLioInfo>(
                lifecycleScope,
                binding.dorbelioList,
                houseAdapter,
                {
                    // Read on every request, so each page uses the latest known location rather
                    // than one captured at setup.
                    val lastKnownLocation = LocationManager.getInstance().getLastKnownLocation()
                    DramaDorbeLioListRequest(
                        data.id,
                        lastKnownLocation.latitude,
                        lastKnownLocation.longitude,
                        lastKnownLocation.city,
                        5
                    )
                },
                repository::getDramaShopList
            ).setup().wrapContentHeight().disableSwipeRefresh().disableItemAnimator().hideRefreshButton().register()
            // Bound to the comment list view and this drama's id; build() yields the presenter
            // that is kept for dismissing the dialog and for release.
            this.commentController = CommentPresenter(
                requireContext(), lifecycleScope, binding.commentList
            ).setTopicId(data.id).setOrder(1).withLocalData().build();

            // Show the drama name in the toolbar once the header is mostly collapsed
            binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (-verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat() > 0.8) {
                    // verticalOffset runs from 0 down to minus totalScrollRange, so the ratio is
                    // the collapsed fraction: with a range of 500, an offset of -450 gives 0.9 and
                    // the name shows. The title is compared first so it is only set when it
                    // changes.
                    if (binding.toolbar.title != data.name) {
                        binding.toolbar.title = data.name
                    }
                } else if (binding.toolbar.title != " ") {
                    // Below the threshold the title is reset to a single space, again only when it
                    // differs.
                    binding.toolbar.title = " "
                }
            });

            // Flushes the argument data into the views before the first frame.
            binding.executePendingBindings()
        }
        // Stored even without arguments, so loadDetail can still bind a later result.
        this.binding = binding;
        return binding.root;
    }

    /**
     * Clears the binding so any result still arriving is dropped, then stops the detail fetch, the
     * list load and the comment presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        this.detailJob?.cancel()
        this.detailJob = null
        this.listController?.cancelLoad()
        this.commentController?.release()
    }

    /**
     * Starts the detail refresh and the first list page as soon as the view exists, then dismisses
     * any comment dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDetail();
        loadDorbeLioList();
        cancelCommentLoad();
    }

    /**
     * Only the share item is handled here; it opens a menu dialog whose choice picks the share
     * target.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            val context = requireContext();
            MoreMenuDialog(context).apply {
                setCallback {
                    // The view model is read when an item is picked, so a destroyed or unbound
                    // view makes the choice a no-op.
                    val info = binding?.viewModel
                    if (info == null) {
                        return@setCallback
                    }
                    when (it) {
                        R.id.item_wechat -> {
                            ShareHelper.share(info, false)
                        }

                        R.id.item_wechat_circle -> {
                            ShareHelper.share(info, true)
                        }

                        // Copies the built link and shows a short toast.
                        R.id.item_link -> {
                            ShareHelper.copyToClipboard(ShareHelper.buildLink(info))
                            showToast("已复制")
                        }
                    }
                }
            }.show()
            // Tracked when the dialog opens, whatever item is picked later.
            EventTracker.track(context, "drama_detail_3")
            return true
        }
        return super.handleMenuItem(item)
    }

    /**
     * Index 0 is the played mark and 1 the want mark; value is the flag before the caller flips
     * it, so true removes the mark and false adds it.
     */
    fun updateReaction(index: Int, value: Boolean) {
        this.commentJob?.cancel()
        this.commentJob =
            lifecycleScope.launch(context = Dispatchers.IO) {
                var response: DirectResponse<*>? = null
                try {
                    val repository = DramaApi.api
                    val request = DramaMarkRequest(this@DramaDetailFragment.dramaId);
                    // Any other index leaves response null, so no reload follows.
                    when (index) {
                        0 -> {
                            response =  if (value) repository.removePlayed(request)
                            else repository.addPlayed(request)
                        }

                        1 ->{
                            response = if (value) repository.removeWantToPlay(request)
                            else repository.addWantToPlay(request)
                        }
                    }
                } catch (exception: Exception) {
                    Logger.error(exception, "exception!");
                }
                withContext(Dispatchers.Main) {
                    response?.state?.also {
                        // Only a zero state code counts as success: the detail is refetched to
                        // replace the locally adjusted counts with the server's, and the server
                        // message is shown. Otherwise the local flip stays in place.
                        if(it.code == 0)
                        {
                            this@DramaDetailFragment.loadDetail()
                            showToast(it.msg)
                        }
                    }
                }
            }
    }

    /**
     * Highlights one of three labels from the scroll position, splitting it at titleText.top and
     * tabLayout.top, the same tops the tab taps scroll to.
     */
    private class ScrollTabListener(
        private val binding: FragmentDramaDetailBinding,
        private val fragment: DramaDetailFragment
    ) : XNestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(
            view: XNestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Above the dorbelio section the first label is bold in the title color and the other
            // two use the hint color.
            if (scrollY < this.binding.titleText.top) {
                this.binding.timeText.setTypeface(null, Typeface.BOLD)
                this.binding.updateText.setTypeface(null, Typeface.NORMAL)
                this.binding.episodeCountText.setTypeface(null, Typeface.NORMAL)
                this.binding.timeText.setTextColor(fragment.resolveColor(R.color.list_title_color))
                this.binding.updateText.setTextColor(fragment.resolveColor(R.color.list_hint_color))
                this.binding.episodeCountText.setTextColor(fragment.resolveColor(R.color.list_hint_color))
                return
            }
            // At or past the comments section the third label is highlighted; if tabLayout.top
            // were not below titleText.top, the middle case could never be reached.
            if (scrollY >= this.binding.tabLayout.top) {
                this.binding.timeText.setTypeface(null, Typeface.NORMAL)
                this.binding.updateText.setTypeface(null, Typeface.NORMAL)
                this.binding.episodeCountText.setTypeface(null, Typeface.BOLD)
                this.binding.timeText.setTextColor(fragment.resolveColor(R.color.list_hint_color))
                this.binding.updateText.setTextColor(fragment.resolveColor(R.color.list_hint_color))
                this.binding.episodeCountText.setTextColor(fragment.resolveColor(R.color.list_title_color))
                return
            }
            // Between the two tops the middle label is highlighted.
            this.binding.timeText.setTypeface(null, Typeface.NORMAL)
            this.binding.updateText.setTypeface(null, Typeface.BOLD)
            this.binding.episodeCountText.setTypeface(null, Typeface.NORMAL)
            this.binding.timeText.setTextColor(fragment.resolveColor(R.color.list_hint_color))
            this.binding.updateText.setTextColor(fragment.resolveColor(R.color.list_title_color))
            this.binding.episodeCountText.setTextColor(fragment.resolveColor(R.color.list_hint_color))
        }

    }
}
