/*
 * Shows a home screen with a row of topic chips above a paged list of moments. Both load the first
 * time the fragment becomes visible, and again on each pull-to-refresh. Topics are fetched on an
 * IO coroutine and applied on the main thread, which also stops the refresh indicator. Moments
 * come from a paged loader built in onCreateView, which needs the binding and presenter set there
 * before any load can run.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.EventTracker
import app.api.MomentApi
import app.api.TopicApi
import app.commonlist.CursorPagedListLoader
import app.databinding.FragmentHomeBinding
import app.databinding.TopicItemBinding
import app.gallery.JsonUtils
import app.location.LocationManager
import app.moment.IndexListRequest
import app.moment.MomentInfo
import app.ui.BaseFragment
import com.soltetia.jss.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import moment.MomentAdapter
import com.alibaba.android.arouter.launcher.ARouter
import swipe.NavigationHelper
import app.topic.TopicInfo
import app.topic.TopicResult
import ui.decoration.VerticalMarginDecoration
import app.ui2.ViewUtils

class HomeFragment : BaseFragment(), Refreshable {

    private val adapter = MomentAdapter(lifecycleScope)

    private var binding: FragmentHomeBinding? = null

    // ---------- moment有关 ----------

    private var presenter: CursorPagedListLoader<IndexListRequest, MomentInfo>? = null

    // ---------- 话题有关 ----------

    private var loadJob: Job? = null
    /**
     * Ensures the first load happens only once per view; onCreateView clears it so a recreated
     * view loads again.
     */
    private var loaded = false

    override fun getScreenName(): String {
        return "Home_F"
    }

    override fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search_user) {
            val cardSearch = ARouter.getInstance().build("/search/user")
            NavigationHelper.navigate(cardSearch)
            return true
        }
        return super.handleMenuItem(item)
    }

    override fun onVisibilityChanged(visible: Boolean, fromUser: Boolean) {
        super.onVisibilityChanged(visible, fromUser)
        // Before onCreateView, presenter is null, so refreshMoments does nothing.
        if (visible && !loaded) {
            loadTopics()
            refreshMoments()
            loaded = true
        }
    }

    private fun refreshMoments() {
        presenter?.load()
    }

    private fun loadTopics() {
        // Cancelling the earlier fetch means a quick second refresh replaces the first, so stale
        // topics are not applied after newer ones.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            var t: TopicResult? = null
            try {
                t = TopicApi.get().getTopTopics().data
            } catch (e: Exception) {
                // On failure t stays null: the current chips are kept, but the refresh indicator
                // is still stopped below.
                Logger.error(e, "exception!")
            }
            // Chips and the refresh layout are changed only on the main thread.
            withContext(Dispatchers.Main) {
                t?.let { applyTopicList(it) }
                binding?.refreshLayout?.setRefreshing(false)
            }
        }
    }

    private fun applyTopicList(result: TopicResult) {
        // The view may have been destroyed while the fetch ran; in that case the result is
        // dropped.
        val b = binding ?: return
        // Old chips are removed first so repeated loads do not stack duplicates.
        b.topicGroup.removeAllViews()
        for (topic in result.topics) {
            val tv = TopicItemBinding.inflate(layoutInflater).root
            tv.text = getString(R.string.topic_formatter, topic.name)
            tv.setOnClickListener { onTopicClick(topic, it) }
            b.topicGroup.addView(tv)
        }
        // An empty topic list hides the whole row instead of leaving a blank gap.
        b.topicGroup.visibility = if (b.topicGroup.childCount > 0) View.VISIBLE else View.GONE
    }

    private fun onTopicClick(t : TopicInfo, v : View){
        // The whole topic is sent as a JSON string under the "topic_info" extra.
        val topicInfo = JsonUtils.objectToJson(t)
        val cardTopic = ARouter.getInstance().build("/topic/detail")
            .withString("topic_info", topicInfo)
        NavigationHelper.navigate(cardTopic)

        EventTracker.track(context, "dynamic_2")
    }

    override fun refresh() {
        binding?.refreshLayout?.releaseBehavior()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentHomeBinding.inflate(inflater, container, false)

        val itemSpacing = ViewUtils.spacing(b.root, 3)

        presenter = CursorPagedListLoader(
            lifecycleScope,
            b.momentList,
            adapter,
            {
                // The location is read each time a request is built, so each load uses the latest
                // known position.
                val loc = LocationManager.getInstance().getLastKnownLocation()
                IndexListRequest(loc.latitude, loc.longitude)
            },
            { r ->
                r.lastScore = r.pageId.takeIf { r.pageId.isNotEmpty() }
                MomentApi.get().listMoments(r.size, r)
            }
        ).setup()
            .disableItemAnimator()
            .disableSwipeRefresh()
            .withRetry()
            .addItemDecoration(VerticalMarginDecoration(itemSpacing))

        b.refreshLayout.setListener {
            loadTopics()
            refreshMoments()
        }

        binding = b
        // A new view has no content yet, so the next visibility change must load it again.
        loaded = false
        return b.root
    }
}
