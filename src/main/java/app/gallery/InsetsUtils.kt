/*
 * Holds static status-bar helpers, plus two wrappers that forward to them: InsetsHelper and one
 * shared Helper instance.
 */
package app.gallery

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Status-bar helpers: its height, its tint, and drawing behind it. */
object InsetsUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Dark status-bar icons when [light] (a light page behind the bar). */
    @JvmStatic
    fun setStatusBarTint(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = light
    }

    /** Lets the content draw behind the status bar, which is made transparent. */
    @JvmStatic
    fun applyWindowInsets(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setup(dialog: Dialog) {
        // This does the same as applyWindowInsets but for a dialog's window; a dialog without a
        // window is left unchanged.
        dialog.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT
        }
    }

    object InsetsHelper {
        @JvmStatic
        fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)
    }

    /**
     * One Helper is created along with the object and shared by every caller.
     */
    val helper = Helper()

    class Helper {
        fun applyFullScreen(activity: Activity) = applyWindowInsets(activity)

        fun clearFullScreen(activity: Activity) {
            // Only the fitting is restored; the status bar colour set by applyFullScreen stays
            // transparent.
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        }

        fun setStatusBarStyle(activity: Activity, light: Boolean) = setStatusBarTint(activity, light)

        // The call is qualified with the object's name because an unqualified call here would
        // resolve to this method itself.
        fun getStatusBarHeight(context: Context): Int = InsetsUtils.getStatusBarHeight(context)
    }
}
