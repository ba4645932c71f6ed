/*
 * Shows a small, undimmed, borderless popup reporting coins gained or lost, which lets touches
 * outside it reach the window below and closes itself on a timer. The binding is inflated in init,
 * so bindResult can fill its text before show. onCreate then sets the 100dp square content,
 * onStart starts the 3000 ms timer, and onStop or detaching from the window cancels it.
 */
package app.coin.reward

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import app.dialog.BaseDialog
import com.soltetia.jss.R
import app.databinding.DialogCoinGainedBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import coin.task.CoinTaskResultInfo
import app.ui2.ViewUtils

class CoinGainDialog(context: Context) : BaseDialog(context) {
    private var timerJob: Job? = null
    private val binding: DialogCoinGainedBinding

    private var dismissDelay = 3000L


    // 延时后自动关闭弹窗
    private fun startAutoDismiss() {
        // Cancelling any earlier job first keeps at most one pending timer when the dialog is
        // started again.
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
        binding = DialogCoinGainedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same 100dp value is used for both width and height, so the popup is square.
        val dialogWidth = ViewUtils.dpToPx(binding.root, 100)
        val layoutParams = FrameLayout.LayoutParams(dialogWidth, dialogWidth)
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

    fun bindResult(resultInfo: CoinTaskResultInfo) {
        var coinStr = context.getString(R.string.coin_name)
        // Only type 1 counts as a gain. With coin 20, type 1 gives the coin name followed by " +
        // 20", and any other type, such as 2, gives the coin name followed by " - 20".
        var numPrefix = if (resultInfo.type == 1) " + " else " - "
        coinStr += numPrefix + resultInfo.coin
        binding.successTip.text = resultInfo.msg
        binding.coinTip.text = coinStr
    }
}
