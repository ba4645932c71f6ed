package app.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.EventTracker
import app.api.MessageApi
import app.comment.ui.CommentAdapter
import app.comment.ui.DataListener
import app.comment.ui.NotificationCounter
import app.comment.ui.NotifyAdapter
import app.commonlist.CursorPagedListLoader
import app.databinding.CommonListBinding as CommentListView
import app.databinding.FragmentMessageBinding
import app.ui.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.model.MessageListRequest
import paging.model.NonSequentialPagedRequest

class MessageFragment : BaseFragment(), Refreshable, NotificationCounter.Listener, DataListener {

    companion object {}

    override fun getScreenName(): String = "Message_F"

    private var binding: FragmentMessageBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = FragmentMessageBinding.inflate(inflater, container, false)

        // The adapter gets this fragment as its DataListener, so each page loader's completion
        // calls back into refreshData here.
        binding.viewPager.adapter = MessagePagerAdapter(requireContext(), lifecycleScope, this)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Only page selection matters here; the scroll callbacks are left empty.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val adapter = binding.viewPager.adapter as MessagePagerAdapter
                // A page reloads on selection only when the counter holds pending events under
                // that page's key, e.g. position 1 reloads if the "create_like" count is above
                // zero.
                if (NotificationCounter.getInstance().getCount(position.eventName) > 0) {
                    adapter.reloadPage()
                }

                EventTracker.track(context, position.trackName)
            }
        })

        // When the container's listener fires, the page now shown reloads through its loader; the
        // loader's completion later reaches refreshData, which ends the container's refreshing
        // state.
        binding.container.setListener {
            val adapter = binding.viewPager.adapter as MessagePagerAdapter
            adapter.reloadPage()
        }

        // A touch down on the scroll view counts as seeing the current page, so the counter drops
        // that page's type; the resulting onChanged call can then remove its tab badge.
        binding.scrollView.setOnUserInteractionListener { nestedScrollView, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                val adapter = binding.viewPager.adapter as MessagePagerAdapter
                NotificationCounter.getInstance().consumeType(adapter.currentPosition.eventName)
            }
        }

        // The field must be set before onNewIntent runs, because onNewIntent reaches the pager
        // only through this field and would do nothing while it is null.
        this.binding = binding
        // the link that started the home screen picks the page as a later one does
        onNewIntent(requireActivity().intent)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering here and removing in onDestroyView ties the onChanged badge updates to the
        // lifetime of the view.
        NotificationCounter.getInstance().addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCounter.getInstance().removeListener(this)
    }

    override fun refresh() {
        binding?.container?.releaseBehavior()
    }

    override fun onNewIntent(intent: Intent) {
        val action = intent.action ?: return

        val uri = Uri.parse(action)
        val type = uri.getQueryParameter("type")

        // An intent action is parsed as a URI, and its "type" query parameter picks the tab. A
        // missing or unknown type falls back to the first tab. A link with a type tells of new
        // events, so its page reloads.
        binding?.viewPager?.setCurrentItem(type.pageIndex, false)
        if (type != null) (binding?.viewPager?.adapter as? MessagePagerAdapter)?.reloadPage()
    }

    override fun onVisibilityChanged(visible: Boolean, fromUser: Boolean) {
        super.onVisibilityChanged(visible, fromUser)

        // Hiding the fragment changes nothing; only becoming visible checks for new events.
        if (!visible) return

        val adapter = binding?.viewPager?.adapter as? MessagePagerAdapter
        // Before any page has been made primary the adapter reports position 0, so the first tab's
        // key is checked.
        val currentPosition = adapter?.currentPosition ?: 0
        if (NotificationCounter.getInstance().getCount(currentPosition.eventName) > 0) {
            adapter?.reloadPage()
        }

        // All counts are cleared after the check, so the reload decision above has to read the
        // count first.
        NotificationCounter.getInstance().clear()
    }

    override fun refreshData() {
        // The call is posted to the main dispatcher, so a loader can report completion from any
        // thread and the view is still touched on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            binding?.container?.let { it.setRefreshing(false) }
        }
    }

    override fun onChanged() {
        binding?.tabLayout?.let {
            // Each of the three counter keys feeds the badge of the tab at the same index that
            // eventName maps to that key.
            val commentCount = NotificationCounter.getInstance().getCount("create_comment")
            val likeCount = NotificationCounter.getInstance().getCount("create_like")
            val notifyCount = NotificationCounter.getInstance().getCount("notify")

            // A positive count sets the badge number, e.g. a count of 4 shows 4; zero or less
            // removes the badge instead of showing 0.
            if (commentCount > 0) {
                it.getTabAt(0)?.orCreateBadge?.number = commentCount
            } else {
                it.getTabAt(0)?.removeBadge()
            }

            if (likeCount > 0) {
                it.getTabAt(1)?.orCreateBadge?.number = likeCount
            } else {
                it.getTabAt(1)?.removeBadge()
            }

            if (notifyCount > 0) {
                it.getTabAt(2)?.orCreateBadge?.number = notifyCount
            } else {
                it.getTabAt(2)?.removeBadge()
            }
        }

        // A counter change also ends any refreshing state left on the container.
        binding?.container?.let { it.setRefreshing(false) }
    }

    /**
     * Maps a page index to its counter key; any index outside 0..2 falls back to the key of the
     * first tab.
     */
    private val Int.eventName: String
        get() = when (this) {
            0 -> "create_comment"
            1 -> "create_like"
            2 -> "notify"
            else -> "create_comment"
        }

    private val Int.trackName: String
        get() = when (this) {
            0 -> "mess_2"
            1 -> "mess_3"
            2 -> "mess_4"
            else -> "mess_2"
        }

    /**
     * Inverse of eventName for link types, e.g. "notify" gives page 2, while null or an unknown
     * type gives page 0.
     */
    private val String?.pageIndex: Int
        get() = when (this) {
            "create_comment" -> 0
            "create_like" -> 1
            "notify" -> 2
            else -> 0
        }

    class MessagePagerAdapter constructor(
            private val context: Context,
            private val lifecycleScope: LifecycleCoroutineScope,
            private val listener: DataListener
    ) : PagerAdapter() {

        /**
         * Views and loaders are cached per position and never removed, so a page destroyed by the
         * pager and later instantiated again reuses the same view and loader.
         */
        private val fragments = SparseArray<CommentListView>()
        private val presenters = SparseArray<CursorPagedListLoader<*, *>>()
        /**
         * Marks pages whose first load has run; the mark is never cleared, so a page rebuilt after
         * destroyItem does not load again automatically.
         */
        private val loadedPages = SparseBooleanArray()
        private val titles = listOf("评论", "点赞", "通知")
        /**
         * Updated in setPrimaryItem; reloadPage and the fragment use it to find the page now on
         * screen.
         */
        var currentPosition: Int = 0

        fun reloadPage() {
            // A page not made yet has no loader: setPrimaryItem loads it when the pager shows it.
            presenters[currentPosition]?.load()
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
            // The loader stays cached; cancelling stops any load still running for the removed
            // view.
            presenters[position].cancelLoad()
        }

        override fun getCount(): Int {
            // Fixed at three pages, matching the three titles and the three branches of the index
            // mappings.
            return 3
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var recycler = fragments[position]
            if (recycler == null) {
                // The first visit to a position inflates its list and builds its loader together,
                // so a position with a view always has a loader too.
                recycler = CommentListView.inflate(LayoutInflater.from(context))
                fragments.put(position, recycler)
                presenters.put(position, createPresenter(recycler, position))
            }

            container.addView(recycler.root)
            return recycler.root
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            // The pager calls this repeatedly for the same page, and the flag limits the automatic
            // load to the first time the page becomes primary.
            if (!loadedPages.get(position)) {
                presenters[position].load()
                loadedPages.put(position, true)
            }
            currentPosition = position
        }

        private fun createPresenter(recycler: CommentListView, position: Int): CursorPagedListLoader<*, *> {
            // Positions 0 and 1 share the comment adapter and message endpoint, differing only in
            // the event type of the request; every other position gets the notification adapter
            // and endpoint.
            return when (position) {
                0 -> {
                    // The request lambda builds a fresh request each time it is called; swipe
                    // refresh is disabled because refreshing goes through the fragment's
                    // container.
                    CursorPagedListLoader(lifecycleScope, recycler, CommentAdapter(lifecycleScope), {
                        MessageListRequest("create_comment")
                    }, MessageApi.getInstance()::listMessages)
                            .setup()
                            .disableItemAnimator()
                            .disableSwipeRefresh()
                            .setListener { data -> listener.refreshData() }
                }
                1 -> {
                    CursorPagedListLoader(lifecycleScope, recycler, CommentAdapter(lifecycleScope), {
                        MessageListRequest("create_like")
                    }, MessageApi.getInstance()::listMessages)
                            .setup()
                            .disableItemAnimator()
                            .disableSwipeRefresh()
                            .setListener { data -> listener.refreshData() }
                }
                else -> {
                    CursorPagedListLoader(lifecycleScope, recycler, NotifyAdapter(), {
                        NonSequentialPagedRequest()
                    }, MessageApi.getInstance()::listNotifications)
                            .setup()
                            .disableItemAnimator()
                            .disableSwipeRefresh()
                            .setListener { data -> listener.refreshData() }
                }
            }
        }

    }

}
