/*
 * Shows the user's coin balance, a usage tip and a list of coin reward tasks. loadTasks runs on
 * every resume and on each pull-to-refresh; it fetches on the IO dispatcher, then on the main
 * thread stores the tasks and rebuilds one item view per task through populateTaskList. A click on
 * an item goes to routeTaskAction, which picks a dialog or a posting screen by task type. binding
 * is set only in onCreateView, and both the load and the populate steps skip the views while it is
 * null.
 */
package app.coin.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.api.ActivityApi
import app.click.DebouncedClickListener
import app.databinding.CoinTaskItemBinding
import app.databinding.CoinTasksBinding
import app.gallery.InsetsUtils
import app.ui.BaseFragment
import coin.task.CoinTaskInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import swipe.NavigationHelper
import web.PlatformMoneyDialog
import app.log.Logger

@Route(path = "/coin/tasks")
class CoinTasksFragment : BaseFragment() {
    /**
     * Null until onCreateView assigns it, so populateTaskList and the main-thread part of
     * loadTasks check it before touching views.
     */
    private var binding: CoinTasksBinding? = null
    /**
     * The latest started load; it is cancelled before a new one starts, so only the newest fetch
     * writes to the views.
     */
    private var loadJob: Job? = null
    /**
     * Last successfully fetched list; a failed load leaves it unchanged because only a non-null
     * result replaces it.
     */
    private var tasks: List<CoinTaskInfo>? = null;

    override fun getScreenName(): String {
        return "CoinTasks_F"
    }

    override fun usesStatusBarInset(): Boolean = false
    override fun shouldTintStatusBar(): Boolean = false

    private fun showPlatformMoneyDialog(view: View) {
        val host = requireContext()
        PlatformMoneyDialog(host).apply {
            setUrl("https://social-h5.app.example/about/platformMoney")
        }.show()
    }

    private fun populateTaskList() {
        val binder = binding ?: return
        // Clearing first keeps a reload from appending a second copy of every row; with null tasks
        // the group simply stays empty.
        binder.contentGroup.removeAllViews()
        tasks?.forEach { task ->
            CoinTaskItemBinding.inflate(layoutInflater, binder.contentGroup, true).apply {
                label.text = getString(com.soltetia.jss.R.string.coin_task_to_finish)
                coinTask = task
                // Routing switches on the captured task, not on the one the binding hands back,
                // though both are passed on.
                viewModel = { clickedTask ->
                    routeTaskAction(task, clickedTask)
                }
                executePendingBindings()
            }
        }
    }


    // Fetches tasks and coin info in the background, then updates the views on the main thread.
    private fun loadTasks() {
        // onResume and pull-to-refresh can overlap, so the older request is dropped here.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            var loadedTasks: List<CoinTaskInfo>? = null
            // These defaults are what a failed request shows: coin reads "0" and the tip is
            // cleared, while the list keeps its previous tasks.
            var loadedCoin = 0
            var loadedTip = ""
            try {
                val response = ActivityApi.api.getActivityIndex()
                val listData = response.data
                loadedTasks = listData.list
                loadedCoin = listData.coin
                loadedTip = listData.usageTip
            } catch (ex: Exception) {
                Logger.error(ex, "exception!")
            }
            withContext(Dispatchers.Main) {
                loadedTasks?.let {
                    tasks = it
                    populateTaskList()
                }
                binding?.apply {
                    coinView.text = loadedCoin.toString()
                    coinTipView.text = loadedTip
                    // The refresh indicator is stopped whether the request succeeded or threw.
                    coordinatorLayout.setRefreshing(false)
                }
            }
        }
    }

    private fun routeTaskAction(task: CoinTaskInfo, clickedTask: CoinTaskInfo) {
        // "share_content", "create_comment" and any unknown type show the task dialog;
        // "create_image_moment" and "create_moment" both open /moment/post; "create_drama_comment"
        // opens /comment/post with comment_type 1.
        when (task.type) {
            "share_content" ->   RewardHelper.showTaskDialog(task)
            "create_comment" -> RewardHelper.showTaskDialog(task)
            "create_image_moment" -> NavigationHelper.navigate(
                ARouter.getInstance().build("/moment/post")
            )
            "create_drama_comment" -> NavigationHelper.navigate(
                ARouter.getInstance().build("/comment/post").withInt("comment_type", 1)
            )

            "create_moment" -> NavigationHelper.navigate(
                ARouter.getInstance().build("/moment/post")
            )
            else -> RewardHelper.showTaskDialog(task)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = CoinTasksBinding.inflate(layoutInflater, container, false)
        // Header and toolbar both get the status-bar height as top padding, and updatePadding runs
        // only when the value differs.
        val statusBarPadding = InsetsUtils.InsetsHelper.statusBarHeight(requireContext())
        viewBinding.topicHeaderGroup.apply {
            if (paddingTop != statusBarPadding) {
                updatePadding(top = statusBarPadding)
            }
        }
        viewBinding.toolbarContainer.apply {
            if (paddingTop != statusBarPadding) {
                updatePadding(top = statusBarPadding)
            }
        }
        // The clicked view is passed to showPlatformMoneyDialog, which ignores it.
        viewBinding.ruleButton.setOnClickListener(DebouncedClickListener(::showPlatformMoneyDialog))
        viewBinding.contentGroup.removeAllViews()
        viewBinding.coordinatorLayout.setListener {
            loadTasks()
        }
        binding = viewBinding
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes balance and tasks after returning from a posting
        // screen or dialog.
        loadTasks()
    }
}
