/*
 * A text view that works as a countdown button. start() disables it, saves its label and runs a
 * TickTimer that rewrites the text once per second. When time runs out, the label is restored and
 * the enabled state is taken from Callback.canStart. Duration and format come from XML attributes,
 * and clicks reach only Callback.onClick.
 */
package com.soltetia.jss.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.soltetia.jss.R

class CountDownTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    private var originalText: String? = null
    private var format: String? = null
    /**
     * Read from styled attribute index 0 and defaults to 0, which makes the timer finish almost at
     * once.
     */
    private var durationSeconds = 0
    private var timer: TickTimer? = null
    private var running = false
    private var callback: Callback? = null
    interface Callback {
        fun onStart()

        fun onFinish() {}

        fun canStart(): Boolean

        fun onClick()
    }

    fun start() {
        isEnabled = false
        // timer is never reset to null, so the label captured on the first start is reused for
        // every later run.
        if (timer == null) {
            originalText = text.toString()
        }
        // The previous timer is cancelled so it cannot keep ticking or fire onFinish after being
        // replaced.
        timer?.cancel()
        timer = TickTimer(
            durationSeconds * 1000L
        )
        timer!!.start()
        running = true
        this.callback?.onStart()
    }

    fun stop() {
        timer?.cancel()
        this.running = false
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView, 0, 0)
        durationSeconds = array.getInteger(0, 0)
        format = array.getString(1)
        array.recycle()
        if (format == null) format = "%ds"
        // super is used because this class's own setOnClickListener override discards listeners.
        super.setOnClickListener {
            onViewClick(it)
        }
    }

    private fun onViewClick(v: View) {
        callback?.onClick()
    }

    val isRunning: Boolean
        get() = running

    fun setCallback(callback: Callback) {
        this.callback = callback
        isEnabled = callback.canStart()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Do nothing.
    }

    private inner class TickTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59999 ms left with format "%ds" shows "59s".
            val str =if(format==null) null else String.format(format!!, millisUntilFinished / 1000)
            text = str
        }

        override fun onFinish() {
            isEnabled = callback != null && callback!!.canStart()
            text = originalText
            running = false
            callback?.onFinish()
        }
    }

    /**
     * This block follows the property initializers, so the values set by init are not overwritten
     * by them.
     */
    init {
        init(context, attrs)
    }
}
