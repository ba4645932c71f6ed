/*
 * Reports a finished share-content task to the server and, on success, pops up the coin result; it
 * also offers a delayed popup for task tips. Network work runs on the IO dispatcher and every
 * dialog is built on Main, each in a new coroutine scope. Both dialogs attach to whatever activity
 * ActivityTracker reports as current when the 500 ms delay ends.
 */
package app.coin.reward

import activitytracker.ActivityTracker
import app.api.ActivityApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.login.MemberInfoManager
import paging.model.DirectResponse
import coin.task.CoinTaskInfo
import coin.task.CoinTaskResult
import coin.task.CoinTaskResultInfo
import coin.task.FinishShareContentTaskRequest

/**
 * 奖励助手类，用于上报分享内容任务并展示金币任务结果的弹窗。
 */
object RewardHelper {
    /**
     * 提交分享内容任务，并展示结果。
     *
     * @param type 类型
     * @param id ID
     */
    fun report(
        type: String,
        id: String,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var result: DirectResponse<CoinTaskResult>?
            try {
                result = ActivityApi.api.shareContent(
                    FinishShareContentTaskRequest(
                        type,
                        id
                    )
                )
            } catch (e: Exception) {
                // A thrown request is logged and turned into null, so a failed call shows nothing
                // instead of ending the coroutine with an exception.
                result = null
                Logger.error(e, "exception!")
            }
            withContext(Dispatchers.Main) {
                // A dialog appears only when the response exists and its state code is 0. A
                // missing coinResult is passed on as null, and showCoinDialog ignores it.
                if (result != null) {
                    // 解析任务状态
                    if (result.state.code == 0) {
                        showCoinDialog(result.data?.coinResult)
                    }
                }

            }
        }
    }
    fun showCoinDialog(result:  CoinTaskResultInfo?) {
        result?.let { item ->
            MemberInfoManager.getInstance().refresh()
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                val dialog = CoinGainDialog(ActivityTracker.getInstance().currentActivity)
                dialog.bindResult(item)
                dialog.show()
            }
        }
    }
    fun showTaskDialog(taskInfo: CoinTaskInfo) {
        taskInfo.takeIf { !it.tips.isNullOrEmpty() }?.let { item ->
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                val dialog = TaskInfoDialog(ActivityTracker.getInstance().currentActivity)
                dialog.bindResult(item)
                dialog.show()
            }
        }
    }
}
