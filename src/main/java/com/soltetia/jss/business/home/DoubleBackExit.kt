/*
 * Keeps the time of the last unmatched back press in process-wide state and treats a second press
 * within 2000 ms of uptime as a request to exit. exit carries that out after closing an optional
 * dialog.
 */
package com.soltetia.jss.business.home

import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import activitytracker.ActivityTracker
import com.soltetia.jss.R

/** Leaving the app from home: back twice within two seconds, or a confirmed dialog. */
object DoubleBackExit {
    private const val INTERVAL = 2000L
    private var lastPress = 0L

    /** True on the second press within the interval; the first one shows a hint. */
    @JvmStatic
    fun onBackPressed(context: Context): Boolean {
        val now = SystemClock.uptimeMillis()
        // E.g. presses at 10000 and 11500 ms exit; 10000 then 12100 only restarts the wait. Zero
        // means no press is pending.
        if (lastPress != 0L && now - lastPress < INTERVAL) {
            lastPress = 0L
            return true
        }
        lastPress = now
        Toast.makeText(context, R.string.home_press_again_to_exit, Toast.LENGTH_SHORT).show()
        return false
    }

    @JvmStatic
    fun exit(dialog: Dialog?) {
        dialog?.dismiss()
        ActivityTracker.getInstance().exitApp()
    }
}
