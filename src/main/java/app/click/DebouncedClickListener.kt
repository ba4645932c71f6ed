/*
 * Wraps a click listener so that a tap reaches it only if the previous tap was more than
 * intervalMillis earlier. The previous tap counts whether it was passed on or dropped, and the
 * very first tap always passes.
 */
package app.click

import android.view.View

/**
 * 防抖点击监听器。
 *
 * 目标：在短时间重复触发时，屏蔽连续点击。
 */
class DebouncedClickListener(
    private val listener: View.OnClickListener,
    private val intervalMillis: Long = 500L
) : View.OnClickListener {

    private var lastClickTime = 0L

    /** For the trailing-lambda form, DebouncedClickListener { view -> ... }. */
    constructor(onClick: (View) -> Unit) : this(View.OnClickListener(onClick))

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime > intervalMillis) {
            lastClickTime = now
            listener.onClick(v)
        }
        // This also runs for dropped taps, so taps that keep arriving less than 500 ms apart stay
        // blocked for as long as they continue.
        lastClickTime = now   // 更新最后一次点击时间
    }
}
