/*
 * Shows a 200dp-wide, content-high popup with a coin task's tip text, with no dim or background,
 * letting outside touches pass to the window below and closing itself on a timer. It follows the
 * same order as the coin popup: the binding is inflated in init, bindResult fills the text before
 * show, onStart starts the 3000 ms timer, and onStop or detaching cancels it.
 */
package app.coin.reward

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.dialog.BaseDialog
import app.databinding.CoinTaskTipBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import coin.task.CoinTaskInfo
import app.ui2.ViewUtils

class TaskInfoDialog(context: Context) : BaseDialog(context) {
    private var timerJob: Job? = null
    private val binding: CoinTaskTipBinding

    private var dismissDelay = 3000L


    // 延时后自动关闭弹窗
    private fun startAutoDismiss() {
        // Cancelling the previous job first means restarting the dialog never leaves two timers
        // running.
        timerJob?.cancel()
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            delay(dismissDelay)
            cancel()
        }
    }

    private fun stopAutoDismiss() {
        timerJob?.cancel()
    }
    init {
        binding = CoinTaskTipBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogWidth = ViewUtils.dpToPx(binding.root,200)
        val layoutParams = FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(binding.root, layoutParams)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(null)
        window?.setDimAmount(0f)
        // FLAG_NOT_TOUCH_MODAL：弹窗外的触摸事件传给下层窗口
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    override fun onDetachedFromWindow() {
        stopAutoDismiss()
    }

    override fun onStart() {
        super.onStart()
        startAutoDismiss()
    }

    override fun onStop() {
        super.onStop()
        stopAutoDismiss()
    }

    fun bindResult(taskInfo: CoinTaskInfo) {
        // A null or empty tip leaves the text view unchanged; RewardHelper.showTaskDialog applies
        // the same check before it builds the dialog.
        taskInfo.takeIf { !it.tips.isNullOrEmpty() }?.let {
            binding.taskTipView.setText(taskInfo.tips)
        }
    }
}
