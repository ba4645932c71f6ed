/*
 * Passes a click on only after tapLimit taps that fall within windowMillis of the first one.
 * Earlier taps are just counted, and from half the limit onward a toast shows how many taps
 * remain. Both the count and the window reset once the callback fires or the window runs out.
 */
package app.click

import android.view.View
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * 多击监听器。
 *
 * 目标：在指定时间窗口内达到设定点击次数后才触发回调。
 * 常用于“连续点击多次解锁隐藏功能”一类交互。
 */
class MultiTapClickListener(
    private val listener: View.OnClickListener,
    private val tipMessage: String = "", // 文本提示，支持一个%d占位符，用来表示出发操作剩余点击次数
    private val tapLimit: Int = 10, // 连续点击触发回调最小次数
    private val windowMillis: Long = 3000 // 点击时间窗口(ms)
) : View.OnClickListener {

    private var tapCount = 0
    private var lastTapTime = 0L
    private var toast:WeakReference<Toast>? = null

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The window is timed from the tap that opened it, because later taps in the window do not
        // move lastTapTime.
        if (lastTapTime == 0L || now - lastTapTime > windowMillis) {
            tapCount = 1
            lastTapTime = now
            return
        }

        tapCount++
        if (tapCount >= tapLimit) {
            listener.onClick(v)
            tapCount = 0
            lastTapTime = 0L
        } else if (tapCount >= tapLimit / 2) {
            // The previous hint is cancelled first so that toasts replace each other instead of
            // queueing.
            toast?.get()?.cancel()
            val newToast = Toast.makeText(v.context,String.format(tipMessage,tapLimit-tapCount),Toast.LENGTH_SHORT)
            toast = WeakReference(newToast)
            newToast.show()
        }
    }
}
