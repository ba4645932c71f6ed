package app.commonlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.databinding.CommonListBinding as CommentListView
import app.databinding.CommonListStateBinding
import app.location.LocationManager
import com.soltetia.jss.R
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter

/*
 * <p>
 *     Common Recycler View List With Support For
 *     <ol>
 *          <li>Empty state</li>
 *          <li>Error state</li>
 *          <li>Swipe Refresh</li>
 *          <li>Location</li>
 *     </ol>
 *     <br>
 *     for these items, appropriate views will be show accordingly
 * </p>
 */
@Suppress("UNCHECKED_CAST")
abstract class CommonListBuilder<SubClass : CommonListBuilder<SubClass>>(
    private val lifecycleScope: LifecycleCoroutineScope,
    val commonList: CommentListView,
    private val adapter: PagingDataAdapter<*, *>
) : LocationManager.LocationListener {

    private var refreshJob: Job? = null

    var loading = false
        private set

    private var hasCustomMessages = false

    /**
     *  A list of empty messages, where random message will be used
     */
    private val emptyMessageList = ArrayList<String>()

    val pageSize = 10

    var listener: CommonListListener? = null
        private set

    /*
     * Setup RecyclerView
     */
    fun setup(): SubClass {
        // Custom messages set before setup are kept. Otherwise the list is reset to the single
        // default message so randomEmptyMessage always has something to pick from.
        if (!hasCustomMessages) {
            emptyMessageList.clear()
            emptyMessageList.add(commonList.root.resources.getString(R.string.common_list_msg_empty))
        }

        commonList.listView.adapter = adapter
        commonList.swipeView.setColorSchemeResources(R.color.purple_500)

        commonList.swipeView.setOnRefreshListener { load() }
        commonList.refreshButton.setOnClickListener(DebouncedClickListener({ load() }))

        // Each of the three collectors below reads the same adapter stream independently.
        // Deduplicating on refresh means a panel switch only runs when that state actually changes,
        // not on every emission.
        lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter {
                    it.refresh is LoadState.Loading
                }
                .collect {
                    // The full-screen progress only replaces the list when nothing is shown yet.
                    // With items present, the existing rows stay visible during the reload.
                    if (adapter.itemCount == 0) {
                        commonList.progressBar.setVisibility(View.VISIBLE)
                        commonList.msgGroup.setVisibility(View.GONE)

                        commonList.swipeView.setVisibility(View.GONE)
                        commonList.listView.setVisibility(View.GONE)
                    }
                }
        }

        lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter {
                    it.refresh is LoadState.NotLoading || it.refresh is LoadState.Error
                }
                .collect {

                    // Any terminal state ends the swipe spinner, including both failure branches.
                    commonList.swipeView.setRefreshing(false)

                    val isEmpty = adapter.itemCount == 0
                    val isInitializeFailure =  it.refresh is LoadState.Error

                    // A failure hides the list only when there is nothing to show. With items
                    // already present, the list stays and only a snackbar is shown.
                    if (isInitializeFailure && isEmpty) {
                        // Loading failed with no items, show message view

                        commonList.progressBar.setVisibility(View.GONE)

                        commonList.msgGroup.setVisibility(View.VISIBLE)

                        commonList.swipeView.setVisibility(View.GONE)
                        commonList.listView.setVisibility(View.GONE)

                        val loadError = (it.refresh as LoadState.Error)
                        commonList.msgText.setText(loadError.error.message)

                        // An error without a message reaches the listener as an empty string,
                        // while msgText receives the null message as is.
                        listener?.onError(loadError.error.message ?: "")
                    }
                    // Loading failed while items are already shown
                    else if (isInitializeFailure) {

                        commonList.progressBar.setVisibility(View.GONE)

                        commonList.msgGroup.setVisibility(View.GONE)

                        commonList.swipeView.setVisibility(View.VISIBLE)
                        commonList.listView.setVisibility(View.VISIBLE)

                        // Show error message
                        val loadError = (it.refresh as LoadState.Error)
                        // toString on a null message yields the text "null" in the snackbar.
                        Snackbar.make(commonList.root, loadError.error.message.toString(), Snackbar.LENGTH_SHORT).show()
                    } // change ui according to loading states
                    else {

                        commonList.progressBar.setVisibility(View.GONE)

                        if (isEmpty) {
                            // Show empty view instead
                            showEmptyView()

                            listener?.onEmpty()
                        }
                        // Make normal
                        else {

                            commonList.msgGroup.setVisibility(View.GONE)

                            commonList.swipeView.setVisibility(View.VISIBLE)
                            commonList.listView.setVisibility(View.VISIBLE)

                            // Scroll to top
                            commonList.listView.scrollToPosition(0)

                            listener?.onLoaded()
                        }
                    }
                }
        }

        lifecycleScope.launch {

            adapter.loadStateFlow
                .collect {

                    // append is checked before prepend, so when both are errors only the one from append is
                    // reported.
                    val loadError = if (it.append is LoadState.Error) {
                        it.append as LoadState.Error
                        // load error
                    } else if (it.prepend is LoadState.Error) {
                        it.prepend as LoadState.Error
                        // load error
                    } else {
                        // no load errors
                        null
                    }

                    // Errors from append or prepend produce a snackbar only while loading is true. The
                    // collector ignores them otherwise.
                    if (loadError != null && loading) {
                        Snackbar.make(commonList.root, loadError.error.message.toString(), Snackbar.LENGTH_SHORT).show()
                    }
                }
        }
        // Paging 3.0/3.1 reported an idle, empty state at once, so the empty view showed until a
        // first load (search screens rest on it); paging 3.2+ reports nothing before data.
        commonList.progressBar.setVisibility(View.GONE)
        showEmptyView()
        return this as SubClass
    }

    private fun showEmptyView() {
        commonList.msgGroup.setVisibility(View.VISIBLE)

        commonList.swipeView.setVisibility(View.GONE)
        commonList.listView.setVisibility(View.GONE)

        commonList.msgText.setText(randomEmptyMessage())
    }

    /**
     * Load list data
     */
    fun load() {
        // Cancelling the previous job first keeps only one fetchData running, so a swipe, button
        // tap and location update in quick succession collapse into the last request.
        refreshJob?.cancel()
        // Launched on Main because fetchData's callers here touch views.
        refreshJob = lifecycleScope.launch(Dispatchers.Main) {
            fetchData()
        }
    }

    /**
     * Cancel data load
     */
    fun cancelLoad() {
        refreshJob?.cancel()
        refreshJob = null
    }

    abstract suspend fun fetchData()

    /*
     * Disable item animations
     */
    fun disableItemAnimator(): SubClass {
        commonList.listView.setItemAnimator(null)
        return this as SubClass
    }

    /**
     * Disable swipe refresh view
     */
    fun disableSwipeRefresh(): SubClass {
        // The isEnabled check makes a repeated call a no-op. Without it, a second call would try
        // to remove views that have already been moved.
        if (commonList.swipeView.isEnabled) {
            commonList.swipeView.isEnabled = false

            // The list view must be detached from the swipe view before being re-added to root,
            // because a view can have only one parent. It takes the swipe view's index 0 and
            // layout params so it keeps the same position and size.
            commonList.swipeView.removeView(commonList.listView)
            commonList.listContainer.removeView(commonList.swipeView)
            commonList.listContainer.addView(commonList.listView, 0, commonList.swipeView.layoutParams)
        }
        return this as SubClass
    }

    /**
     * Return a random empty message
     */
    private fun randomEmptyMessage(): String {
        // Throws if the list is empty, which can happen when setEmptyMessages was given an empty
        // list, because hasCustomMessages then stops setup from adding the default message.
        return emptyMessageList[Random.nextInt(emptyMessageList.size)]
    }


    override fun onLocationUpdated() {
        // Location updates for a list that is not on screen are dropped rather than triggering a
        // fetch.
        if (commonList.listView.isAttachedToWindow) {
            load()
        }
    }

    /**
     * Set common list background
     */
    fun setBackground(@ColorInt color: Int): SubClass {
        commonList.listView.setBackgroundColor(color)
        return this as SubClass
    }

    /**
     * Set a List of empty messages
     */
    fun setEmptyMessages(msgList: List<String>): SubClass {
        hasCustomMessages = true

        emptyMessageList.clear()
        emptyMessageList.addAll(msgList)
        return this as SubClass
    }

    /**
     * Set a custom empty view when empty state is encountered
     */
    fun setEmptyView(view: View) : SubClass {
        commonList.msgGroup.removeAllViews()
        commonList.msgGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        return this as SubClass
    }

    /**
     * Add RecyclerView item Decoration
     */
    fun addItemDecoration(decoration: RecyclerView.ItemDecoration): SubClass {
        commonList.listView.addItemDecoration(decoration)
        return this as SubClass
    }

    /**
     * With footer Retry/Error/Load more stat
     */
    fun withRetry(): SubClass {
        /* Wrap footer retry*/
        commonList.listView.adapter = adapter.withLoadStateFooter(RetryAdapter {
            adapter.retry()
        })

        return this as SubClass
    }

    /**
     * Wrap content of RecyclerView with height
     */
    fun wrapContentHeight(): SubClass {
        // Both the swipe wrapper and the list are changed, because a wrapping list inside a
        // fixed-height parent would still fill that parent.
        commonList.swipeView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        commonList.listView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        return this as SubClass
    }


    /**
     * Divide list into grid items with given
     * columns.
     */
    fun setGridLayout(span: Int): SubClass {
        // span is passed unchanged to GridLayoutManager as the column count.
        commonList.listView.layoutManager = GridLayoutManager(commonList.listView.context, span)
        return this as SubClass
    }

    /**
     * Stack list horizontally
     */
    fun setLinearLayout() : SubClass {
        (commonList.listView.layoutManager as LinearLayoutManager).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        return this as SubClass
    }

    fun useDefaultAnimator(): SubClass {
        androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(commonList.listView)
        return this as SubClass
    }

    fun setListPadding(horizontal: Int, vertical: Int): SubClass {
        commonList.listView.setPadding(horizontal, vertical, horizontal, vertical)
        return this as SubClass
    }

    fun hideRefreshButton(): SubClass {
        commonList.refreshButton.setVisibility(View.GONE)
        return this as SubClass
    }

    fun register(): SubClass {
        // Adds this builder as a listener, so onLocationUpdated can reload the list.
        LocationManager.getInstance().addListener(this)
        return this as SubClass
    }

    fun setListener(listener: CommonListListener): SubClass {
        this.listener = listener
        return this as SubClass
    }

    interface CommonListListener {
        fun onLoaded()

        fun onEmpty()

        fun onError(msg: String)
    }

    /**
     * Display error message and retry option at end of list
     */
    class RetryAdapter(
        private val retry: () -> Unit
    ) : LoadStateAdapter<RetryViewHolder>() {
        /**
         * The footer is shown only for an error, or for the NotLoading state when endOfPaginationReached is true. The holder
         * shows the matching message for each case.
         */
        override fun displayLoadStateAsItem(loadState: LoadState) = (loadState is LoadState.NotLoading && loadState.endOfPaginationReached) || (loadState is LoadState.Error)

        override fun onBindViewHolder(holder: RetryViewHolder, loadState: LoadState) {
            holder.bindState(loadState)
        }

        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RetryViewHolder {
            return RetryViewHolder(
                binding = CommonListStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                retry = retry
            )
        }
    }

    /**
     * Holds the footer load state message and retry button
     */
    class RetryViewHolder(
        private val binding: CommonListStateBinding,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The retry callback is bound once per holder, so rebinding a state does not stack click
         * listeners.
         */
        init {
            binding.refreshButton.setOnClickListener {
                retry()
            }
        }
        fun bindState(loadState: LoadState) {
            // Retry is offered only for errors. The NotLoading footer shows text without a button.
            binding.refreshButton.setVisibility(if (loadState is LoadState.Error) View.VISIBLE else View.GONE)


            if (loadState is LoadState.NotLoading && loadState.endOfPaginationReached) {
                binding.msgTitle.setText(binding.root.resources.getString(R.string.common_list_footer_no_more))
            }
            else if (loadState is LoadState.Error) {
                binding.msgTitle.setText(binding.root.resources.getString(R.string.common_list_footer_error))
            }
        }
    }

}
