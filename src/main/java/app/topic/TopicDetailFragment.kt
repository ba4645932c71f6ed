/*
 * Shows one topic's detail screen: a collapsing header built from a topic passed as JSON in the
 * fragment arguments, a cursor-paged list of that topic's moments, and actions to share, post,
 * preview cover images, open a member ranking and toggle whether the topic is shown. onCreateView
 * parses the argument into `topic`, inflates the binding and wires the moment loader and click
 * handlers; onViewCreated then starts the detail, rank and moment loads. The detail, rank and
 * show-topic requests each run on lifecycleScope in IO, keep their Job in a field so a new call
 * cancels the previous one, and switch to Main before touching the binding. The `topic` field is
 * shared by all of them and is replaced when the detail request succeeds, so later requests,
 * sharing and navigation use the refreshed copy.
 */
package app.topic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.TopicApi
import app.click.DebouncedClickListener
import app.commonlist.CursorPagedListLoader
import app.databinding.FragmentTopicDetailBinding
import app.gallery.InsetsUtils
import app.gallery.JsonUtils
import app.log.Logger
import app.login.MemberInfoManager
import moment.MomentAdapter
import app.moment.MomentInfo
import app.profile.MoreMenuDialog
import com.alibaba.android.arouter.launcher.ARouter
import app.share.ShareHelper
import app.ui.BaseFragment
import app.ui2.dpToPx
import paging.model.NonSequentialPagedRequest
import swipe.NavigationHelper
import ui.decoration.VerticalMarginDecoration

@Route(path = "/topic/detail")
class TopicDetailFragment : BaseFragment() {
    override fun getScreenName(): String = "TopicDetail_F"

    override fun usesStatusBarInset(): Boolean = false
    /**
     * Reads the current topic, so the answer can change after loadTopicDetail replaces it with one
     * that has images.
     */
    override fun shouldTintStatusBar(): Boolean = topic.images.isNullOrEmpty()

    /**
     * Placeholder until onCreateView parses the arguments; later replaced whole by each successful
     * detail load.
     */
    private var topic = TopicInfo()

    private lateinit var binding: FragmentTopicDetailBinding
    private val listStore = MomentAdapter(lifecycleScope)
    /**
     * Null until onCreateView builds it, so refreshMoments does nothing before then.
     */
    private var momentController: CursorPagedListLoader<NonSequentialPagedRequest, MomentInfo>? = null
    private var topicJob: Job? = null
    private var rankJob: Job? = null
    private var tagsJob: Job? = null

    fun refreshMoments() {
        momentController?.load()
    }

    private fun bindHeader() {
        // Guard needed because bindHeader can be reached before onCreateView assigns the lateinit
        // binding.
        if (!this::binding.isInitialized) return
        // The status bar height becomes the header's top padding, since this screen opts out of
        // the shared status bar inset.
        val toolbarHeight = InsetsUtils.InsetsHelper.statusBarHeight(requireContext())
        // The fragment's topic: inside binding.apply, "topic" would read the binding's own
        val topic = this.topic
        binding.apply {
            collapsingLayout.apply {
                // The check skips setPadding when nothing changed, as bindHeader runs again after
                // every successful detail load.
                if (paddingTop != toolbarHeight) {
                    setPadding(paddingLeft, toolbarHeight, paddingRight, paddingBottom)
                }
            }
            frameContainer.apply {
                if (paddingTop != toolbarHeight) {
                    setPadding(paddingLeft, toolbarHeight, paddingRight, paddingBottom)
                }
            }
            if (topic.images.isNullOrEmpty()) {
                // A single space hides the title while the header is expanded; the offset listener
                // compares against this same value.
                toolbar.title = " "
                toolbar.navigationIcon = loadDrawable(R.drawable.ic_back_dark)
                toolbar.menu.findItem(R.id.action_share).icon = loadDrawable(R.drawable.ic_share_dark)
                toolbar.setTitleTextColor(Color.BLACK)
                blurTopicCover.visibility = View.GONE
                // Without a cover, attach the member group to the left of the title row
                (memberGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    endToStart = titleView.id
                    topToTop = titleView.id
                    bottomToBottom = titleView.id
                    marginEnd = memberGroup.dpToPx(14)
                    memberGroup.layoutParams = this
                }
            } else {
                toolbar.title = " "
                toolbar.navigationIcon = loadDrawable(R.drawable.ic_back_light)
                toolbar.menu.findItem(R.id.action_share).icon = loadDrawable(R.drawable.ic_share)
                toolbar.setTitleTextColor(Color.WHITE)
                blurTopicCover.visibility = View.VISIBLE
                divider.visibility = View.GONE
                // The text is the number of cover images, e.g. three URLs give "3".
                titleText.text = topic.images?.size.toString()
            }
            // Show the topic name in the toolbar once the header is mostly collapsed
            appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset: Int ->
                val percentage = -verticalOffset / appBarLayout.totalScrollRange.toFloat()
                if (percentage > 0.8) {
                    if (toolbar.title != getString(R.string.topic_formatter, topic.name)) {
                        toolbar.title = getString(R.string.topic_formatter, topic.name)
                    }
                } else {
                    if (toolbar.title != " ") {
                        toolbar.title = " "
                    }
                }
            }
            memberGroup.setOnClickListener(DebouncedClickListener(View.OnClickListener { openRankPage(it) }))
        }
    }

    /**
     * Only the share item is consumed; every other item returns false.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            MoreMenuDialog(requireContext()).apply {
                setCallback { onShareOptionSelected(it) }
            }.show()
            return true
        }
        return false
    }

    fun openRankPage(view: View) {
        // The topic travels as JSON under "topic_info", the same key onCreateView reads.
        val postcard = ARouter.getInstance().build("/user/rank").withString("topic_info", JsonUtils.objectToJson(topic))
        NavigationHelper.navigate(postcard)
    }

    fun openPostPage(view: View) {
        val postcard = ARouter.getInstance().build("/moment/post").withString("topic_info", JsonUtils.objectToJson(topic))
        NavigationHelper.navigate(postcard)
    }

    fun openImagePreview(view: View) {
        // The list is copied into an ArrayList because withStringArrayList takes only that type.
        if (topic.images != null) {
            val list = topic.images?.let { ArrayList(it) }
            val postcard = ARouter.getInstance().build("/image/preview").withStringArrayList(
                "image_preview_list", list)
            NavigationHelper.navigate(postcard)
        }
    }

    fun toggleTopicShown(view: View) {
        val textView = view as TextView
        // Starts from the member's current shown-topic ids, copied into a mutable list so it can
        // be reordered locally.
        val tags = MemberInfoManager.getInstance().copyMemberInfo().showTopicList.map { it.id }.toMutableList()
        if (topic.isShown) {
            topic.isShown = false
            tags.remove(topic.id)
        } else {
            topic.isShown = true
            // The newest topic goes first; e.g. six ids plus this one make seven, and removeAt(6)
            // drops the one at the end.
            tags.add(0, topic.id)
            // Keep at most six shown topics
            if (tags.size > 6) {
                tags.removeAt(6)
            }
        }
        // Sends the whole reordered followed-topic id list, not a single toggle. topic.isShown and
        // the button are updated at once, before the request finishes, and are not rolled back if
        // it fails.
        updateSelectedTags(tags)
        textView.text = getString(if (topic.isShown) R.string.topic_has_shown else R.string.topic_show)
        textView.background = loadDrawable(if (topic.isShown) R.drawable.button_circle_bg_selector_ripple else R.drawable.button_round_solid_bg_selector_ripple)
        textView.setTextColor(resolveColor(if (topic.isShown) R.color.black else R.color.white))
    }

    /**
     * Pull-to-refresh reloads the header data only; the moment list is not reloaded here.
     */
    private fun reloadData() {
        loadTopicDetail()
        loadHotTopics()
    }

    private fun onShareOptionSelected(id: Int) {
        when (id) {
            R.id.item_wechat -> ShareHelper.shareTopic(topic, false)
            R.id.item_wechat_circle -> ShareHelper.shareTopic(topic, true)
            R.id.item_link -> {
                ShareHelper.copyToClipboard(ShareHelper.buildLink(topic))
                showToast("已复制")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without arguments the default empty TopicInfo stays in place.
        if (arguments != null) {
            val topicJson = requireArguments().getString("topic_info")
            topic = JsonUtils.jsonToObject(topicJson, TopicInfo::class.java)
        }
        binding = FragmentTopicDetailBinding.inflate(inflater, container, false)
        // The header binds pendingTopic; the binding's separate topic variable is filled later by
        // loadHotTopics.
        binding.pendingTopic = topic
        // The request lambda reads topic.id on each call, so pages fetched after a detail reload
        // use the refreshed topic.
        momentController = CursorPagedListLoader(lifecycleScope, binding.momentList, listStore, { NonSequentialPagedRequest() }) { request ->
            TopicApi.get().getTopicMoments(topic.id, request)
        }
            .setup()
            .withRetry()
            .addItemDecoration(VerticalMarginDecoration(binding.root.dpToPx(3)))
        binding.apply {
            rootLayout.setOnClickListener(DebouncedClickListener(View.OnClickListener { openPostPage(it) }))
            coverImageView.setOnClickListener(DebouncedClickListener(View.OnClickListener { openImagePreview(it) }))
            titleView.setOnClickListener(DebouncedClickListener(View.OnClickListener { toggleTopicShown(it) }))
            refreshLayout.setListener(::reloadData)
        }
        // Runs after binding is assigned so the guard in bindHeader lets it through.
        bindHeader()
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending detail request so its Main block does not rebind after the view is gone.
        topicJob?.cancel()
        topicJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three loads are independent; the detail and rank requests both start with the topic
        // id parsed in onCreateView.
        loadTopicDetail()
        loadHotTopics()
        refreshMoments()
    }

    private fun loadTopicDetail() {
        // Cancelling first keeps repeated refreshes from racing to overwrite topic with an older
        // response.
        topicJob?.cancel()
        topicJob = lifecycleScope.launch(Dispatchers.IO) {
            val topicInfo = try {
                // A failed request or a data payload that is not a TopicDetail both end in the
                // catch and yield null.
                val response = TopicApi.get().getTopic(topic.id)
                (response.data as TopicDetail).topic
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            withContext(Dispatchers.Main) {
                topicInfo?.let {
                    topic = it
                    binding.pendingTopic = it
                    bindHeader()
                    binding.executePendingBindings()
                }
                // The refresh indicator is stopped whether or not the detail load succeeded.
                binding.refreshLayout.setRefreshing(false)
            }
        }
    }

    private fun loadHotTopics() {
        rankJob?.cancel()
        rankJob = lifecycleScope.launch(Dispatchers.IO) {
            val members = try {
                val response = TopicApi.get().getTopicMemberRank(topic.id)
                // Any exception, including one from the request, is logged and turns members into
                // null.
                response.data.list
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            withContext(Dispatchers.Main) {
                // On failure nothing is rebound and the refresh indicator is left to
                // loadTopicDetail to stop.
                members?.let {
                    // Only the first three member avatars are shown in the header
                    val avatars = it.take(3).map { obj -> obj.member.avatar }
                    // Writes to binding.topic, not pendingTopic. This header model carries only
                    // the name and up to three avatar URLs.
                    binding.topic = TopicInfo(name = topic.name, images = avatars as MutableList<String>?)
                    // Applies the new avatars right away instead of waiting for the next frame.
                    binding.executePendingBindings()
                    binding.refreshLayout.setRefreshing(false)
                }
            }
        }
    }

    /**
     * Replaces the member's whole shown-topic list with the given order.
     */
    private fun updateSelectedTags(list: List<String>) {
        // Cancelling the earlier request means only the latest toggle's list is sent if taps come
        // quickly.
        tagsJob?.cancel()
        tagsJob = lifecycleScope.launch(Dispatchers.IO) {
            val request = TopicShowRequest(list)
            val response = try {
                TopicApi.get().showTopic(request)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            withContext(Dispatchers.Main) {
                response?.let {
                    // A state code of 0 counts as success, and only then is member info refreshed
                    // so the next toggle starts from the saved list.
                    if (it.state.code == 0) {
                        MemberInfoManager.getInstance().refresh()
                    }
                    // The server message is shown for any response that arrives; a thrown
                    // exception is only logged.
                    showToast(it.state.message)
                }
            }
        }
    }
}
