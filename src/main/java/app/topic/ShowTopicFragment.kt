/*
 * Lets the member choose up to six topics to show, listing topics on three pages (hot, latest,
 * used) and keeping the chosen ones in two rows at the top. The fragment keeps two parallel lists,
 * selectedTopics and selectedIds, seeded from the member info in onCreateView. Each add, remove or
 * move to the front edits both lists, rebuilds the rows and sends the full id list to the server
 * through loadTopics. The nested pager adapter builds one list loader per page and loads a page
 * the first time it becomes primary. Each loaded list comes back through onTopicsLoaded, which
 * marks items as shown by id, and the fragment also acts as the item click listener for every
 * page.
 */
package app.topic

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.contextmenu.ActionClickListener
import app.contextmenu.ActionDialog
import app.contextmenu.ContextMenuItem as ActionItem
import app.api.TopicApi
import app.click.DebouncedClickListener
import app.commonlist.CommonListBuilder
import app.commonlist.CursorPagedListLoader
import app.commonlist.PagedListLoader
import app.databinding.CommonListBinding as CommentListView
import app.databinding.FragmentShowTopicBinding
import app.databinding.MyTopicEmptyBinding
import app.databinding.TopicRankItemBinding
import app.dialog.AlertDialogBuilder
import paging.BaseResponse
import paging.UiState
import app.log.Logger
import app.login.MemberInfoManager
import swipe.navigate
import com.alibaba.android.arouter.launcher.ARouter
import app.setting.AppSettings
import analytics.EventTracker
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.model.NonSequentialPagedRequest
import paging.model.PagedRequest
import paging.model.PagedResponse

@Route(path = "/topic/show")
class ShowTopicFragment : BaseFragment(), TopicLoadedListener, View.OnClickListener {

    /**
     * Kept index for index with selectedTopics; both lists insert at index 0, so the newest or
     * most recently topped topic comes first in the rows and in the request.
     */
    private val selectedIds = ArrayList<String>()
    private val selectedTopics = ArrayList<TopicInfo>()
    private var binding: FragmentShowTopicBinding? = null
    private var loadJob: Job? = null

    override fun getScreenName(): String {
        return "ShowTopic_F"
    }

    override fun getStatusBarColor(): Int {
        return resolveColor(R.color.list_bg_color)
    }

    /**
     * Marks each loaded item as shown when its id is selected, so the list buttons match the rows.
     * A null list skips the marking but still stops the refresh spinner, which is posted to the
     * main dispatcher whatever thread the callback runs on.
     */
    override fun onTopicsLoaded(topics: List<TopicInfo>?) {
        topics?.forEach { it.isShown = it.id in selectedIds }

        CoroutineScope(Dispatchers.Main).launch {
            binding?.container?.setRefreshing(false)
        }
    }

    /**
     * Enforces the six-topic cap: with six already selected it shows a toast, changes nothing and
     * returns false; otherwise the topic goes to the front of both lists.
     */
    private fun addTopic(topic: TopicInfo): Boolean {
        if (selectedTopics.size < 6) {
            selectedTopics.add(0, topic)
            selectedIds.add(0, topic.id)
            return true
        }
        showToast("最多只能选择6个话题哦")
        return false
    }

    /**
     * The view's tag must be a TopicInfo, or the cast throws. A shown topic is deselected;
     * otherwise the new state is addTopic's result, so an add refused by the cap leaves the button
     * unselected.
     */
    private fun toggleTopic(view: View) {
        val textView = view as TextView
        val topic = textView.tag as TopicInfo
        val shown = if (topic.isShown) {
            deselectTopic(topic)
            false
        } else {
            addTopic(topic)
        }
        topic.isShown = shown
        // Text, background and text colour all follow the final isShown, so a refused add keeps
        // the unselected look.
        textView.text = getString(if (topic.isShown) R.string.topic_has_shown else R.string.topic_show)
        textView.background = loadDrawable(
                if (topic.isShown) R.drawable.button_circle_bg_selector_ripple
                else R.drawable.button_round_solid_bg_selector_ripple
        )
        textView.setTextColor(resolveColor(if (topic.isShown) R.color.black else R.color.white))
        refreshTopicViews()
        loadTopics()
    }

    /**
     * Positions 1 and 2 have their own names; position 0 and any other value fall back to
     * show_topic_2.
     */
    private fun getTrackingName(position: Int): String {
        return when (position) {
            1 -> "show_topic_3"
            2 -> "show_topic_4"
            else -> "show_topic_2"
        }
    }

    private fun deselectTopic(topic: TopicInfo) {
        selectedTopics.remove(topic)
        selectedIds.remove(topic.id)
    }

    /**
     * Moves a selected topic to the front. Removing it first frees a slot, so with six selected
     * the re-add still fits (6 → 5 → 6) and is not refused.
     */
    private fun replaceTopic(topic: TopicInfo): Boolean {
        deselectTopic(topic)
        return addTopic(topic)
    }

    /**
     * Cancelling the previous job leaves only the newest selection request running. A thrown
     * exception is logged and dropped with no toast; code 0 refreshes the member info, and any
     * other code shows the server's message.
     */
    private fun loadTopics() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val request = TopicShowRequest(selectedIds)
            val response = try {
                TopicApi.provide().showTopic(request)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            withContext(Dispatchers.Main) {
                if (response != null) {
                    if (response.state.code == 0) {
                        MemberInfoManager.getInstance().refresh()
                    } else {
                        showToast(response.state.message)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the rows from scratch on each call. Topics at indices 0–2 go into topicGroup and
     * those at 3–5 into topicGroup2. Before the binding is set, the method does nothing.
     */
    private fun refreshTopicViews() {
        val binding = binding ?: return

        binding.topicGroup.removeAllViews()
        binding.topicGroup2.removeAllViews()

        selectedTopics.forEachIndexed { i, topic ->
            val topicBinding = TopicRankItemBinding.inflate(
                    layoutInflater,
                    if (i < 3) binding.topicGroup else binding.topicGroup2,
                    true
            )
            topicBinding.highlighted = true
            topicBinding.topic = topic
            topicBinding.progressBar.setColors(R.color.topic_rank_bg_color, R.color.topic_rank_color)

            // Tapping a topic in the rows opens its action menu instead of toggling it.
            topicBinding.setClickListener(DebouncedClickListener {
                showTopicMenu(topic, it)
            })
            topicBinding.executePendingBindings()
        }
    }

    /**
     * Offers top, remove and cancel. Cancel matches no branch below, so it only closes the menu.
     */
    private fun showTopicMenu(topic: TopicInfo, view: View) {
        val actions = ArrayList<ActionItem>()
        actions.add(ActionItem(R.string.topic_top, getString(R.string.topic_top)))
        actions.add(ActionItem(R.string.topic_remove, getString(R.string.topic_remove)).apply {
            titleColor = resolveColor(R.color.member_authentication_info_text_color)
        })
        actions.add(ActionItem(R.string.cancel, getString(R.string.cancel)))

        ActionDialog(requireContext(), actions, ActionClickListener {
            when (it.id) {
                // Moves the topic to the front, then redraws the rows and sends the new order.
                R.string.topic_top -> {
                    replaceTopic(topic)
                    refreshTopicViews()
                    loadTopics()
                }
                R.string.topic_remove -> {
                    // The confirmation dialog is only shown the first time
                    if (!AppSettings.getBoolean("HIDE_TOPIC_DIALOG", false)) {
                        // The flag is saved before the user answers, so the dialog is not shown
                        // again even if this one is dismissed without confirming.
                        AppSettings.putBoolean("HIDE_TOPIC_DIALOG", true)
                        AlertDialogBuilder(requireContext())
                                .setTitle("隐藏话题")
                                .setMessage("该话题将不在个人主页展示\n不影响分数累积")
                                .setPositiveButton { removeTopicAndRefresh(topic) }
                                .show()
                    } else {
                        removeTopicAndRefresh(topic)
                    }
                }
            }
        }).show()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // -1 means no page is preselected; otherwise the "position" argument picks the starting
        // page.
        var selectedIndex = -1
        if (arguments != null) {
            selectedIndex = requireArguments().getInt("position")
        }

        val binding = FragmentShowTopicBinding.inflate(inflater, container, false)
        // The fragment is passed as both the loaded listener and the item click listener, so list
        // results and taps on any page come back here.
        binding.viewPager.adapter = TopicPagerAdapter(
                requireContext(),
                (this).lifecycleScope,
                this,
                this
        )
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                EventTracker.track(context, getTrackingName(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
        // Pull-to-refresh reloads only the current page; the spinner is stopped when that page
        // reports back through onTopicsLoaded.
        binding.container.setListener {
            (binding.viewPager.adapter as TopicPagerAdapter).refreshCurrentPage()
        }

        // Set before refreshTopicViews, which does nothing while the binding is null.
        this.binding = binding

        // Both lists are cleared first, so creating the view again does not duplicate topics.
        val myTopics = MemberInfoManager.getInstance().copyMemberInfo().showTopicList
        selectedTopics.clear()
        selectedIds.clear()
        if (myTopics != null) {
            for (topic in myTopics) {
                selectedTopics.add(topic)
                selectedIds.add(topic.id)
            }
        }
        refreshTopicViews()

        if (selectedIndex != -1) {
            // Jumps straight to the requested page with no scroll animation.
            binding.viewPager.setCurrentItem(selectedIndex, false)
        }

        return binding.root
    }

    override fun onClick(v: View) {
        // The confirmation dialog is only shown the first time, and only when the tap hides the topic
        if ((v.tag as TopicInfo).isShown && !AppSettings.getBoolean("HIDE_TOPIC_DIALOG", false)) {
            AppSettings.putBoolean("HIDE_TOPIC_DIALOG", true)
            AlertDialogBuilder(requireContext())
                    .setTitle("隐藏话题")
                    .setMessage("该话题将不在个人主页展示\n不影响分数累积")
                    .setPositiveButton { toggleTopic(v) }
                    .show()
        } else {
            toggleTopic(v)
        }
    }

    /**
     * Also reloads the current page so its items' shown state matches the new selection.
     */
    private fun removeTopicAndRefresh(topic: TopicInfo) {
        deselectTopic(topic)
        refreshTopicViews()
        loadTopics()
        (binding?.viewPager?.adapter as TopicPagerAdapter).refreshCurrentPage()
    }

    /**
     * Caches each page's view and loader by position for the adapter's whole life; destroyItem
     * removes a view but keeps it for reuse.
     */
    class TopicPagerAdapter constructor(
            private val context: Context,
            private val lifecycleScope: LifecycleCoroutineScope,
            private val loadedListener: TopicLoadedListener,
            private val clickListener: View.OnClickListener
    ) : PagerAdapter() {

        private val titles = listOf("热门", "最新", "我的")
        /**
         * Filled in instantiateItem; refreshCurrentPage, setPrimaryItem and destroyItem expect an
         * entry for their position.
         */
        private val bindings = SparseArray<CommentListView>()
        private val pagers = SparseArray<CommonListBuilder<*>>()
        /**
         * True once a page has started loading; reset when the page is destroyed, so a returning
         * page loads again.
         */
        private val loadedPages = SparseBooleanArray()
        /**
         * Tracks the last primary page, starting at 0, for refreshCurrentPage.
         */
        private var currentPosition = 0

        fun refreshCurrentPage() {
            pagers[currentPosition].load()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getCount(): Int {
            // Fixed at three, matching the titles list.
            return 3
        }

        /**
         * The pager can call this many times for the same page; the flag limits loading to once
         * until the page is destroyed.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // Each page loads lazily the first time it becomes the primary item
            if (!loadedPages[position]) {
                pagers[position].load()
                loadedPages.put(position, true)
            }

            currentPosition = position
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            // Stops any load still running for a page that left the pager.
            pagers[position].cancelLoad()
            loadedPages.put(position, false)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The cached binding is reused, so the same root view and loader come back when a page
            // is recreated.
            var binding: CommentListView? = bindings[position]
            if (binding == null) {
                binding = CommentListView.inflate(LayoutInflater.from(context))
                val adapter = TopicAdapter()
                adapter.setOnItemClickListener(clickListener)
                bindings.append(position, binding)
                val pager = createPageController(binding, adapter, position)
                // Only the third page gets an empty view, whose button opens the moment post
                // screen.
                if (position == 2) {
                    val emptyBinding = MyTopicEmptyBinding.inflate(LayoutInflater.from(context))
                    emptyBinding.postButton.setOnClickListener(DebouncedClickListener {
                        openMomentPost(it)
                    })
                    pager.setEmptyView(emptyBinding.root)
                }

                pagers.append(position, pager)
            }
            container.addView(binding.root)
            return binding.root
        }

        private fun openMomentPost(v: View) {
            // The clicked view is not used; the route alone decides the target.
            ARouter.getInstance().build("/moment/post")
                    .navigate()
        }

        private fun createPageController(
                binding: CommentListView,
                adapter: TopicAdapter,
                position: Int
        ): CommonListBuilder<*> {
            // Pages 0 and 1 use page-numbered requests for hot and latest topics; any other
            // position uses a cursor-based request for used topics. Swipe refresh is turned off in
            // each list because the fragment's container handles refreshing.
            return when (position) {
                0 -> {
                    PagedListLoader(lifecycleScope, binding, adapter,
                            { PagedRequest() },
                            TopicApi.provide()::getHotTopics
                    ).setup()
                            .disableItemAnimator()
                            .disableSwipeRefresh()
                            .setListener { onHotTopicsLoaded(it) }
                }
                1 -> {
                    PagedListLoader(lifecycleScope, binding, adapter,
                            { PagedRequest() },
                            TopicApi.provide()::getLatestTopics
                    ).setup()
                            .disableItemAnimator()
                            .disableSwipeRefresh()
                            .setListener { onLatestTopicsLoaded(it) }
                }
                else -> {
                    CursorPagedListLoader(lifecycleScope, binding, adapter,
                            { NonSequentialPagedRequest() },
                            TopicApi.provide()::getUsedTopics
                    ).setup()
                            .disableItemAnimator()
                            .disableSwipeRefresh()
                            .setListener { onUsedTopicsLoaded(it) }
                }
            }
        }

        /**
         * Each of the three callbacks forwards only the item list, which may be null, to the
         * fragment.
         */
        private fun onHotTopicsLoaded(state: UiState<TopicInfo>?) {
            loadedListener.onTopicsLoaded(state?.data?.list)
        }

        private fun onLatestTopicsLoaded(state: UiState<TopicInfo>?) {
            loadedListener.onTopicsLoaded(state?.data?.list)
        }

        /**
         * The used-topics loader reports a BaseResponse instead of a UiState, but the list is read
         * the same way.
         */
        private fun onUsedTopicsLoaded(state: BaseResponse<TopicInfo>?) {
            loadedListener.onTopicsLoaded(state?.data?.list)
        }

    }

    companion object

}
