/*
 * Closes an activity's soft keyboard using the focused view's window token or, when nothing has
 * focus, the decor view's token.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object ActivityHelper {
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
