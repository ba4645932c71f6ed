// Stand-in for the app's event tracker over the UMeng analytics SDK, used because the real SDK
// (upload to UMeng's servers) can't be had or run here. Records nothing; logs each event.
package analytics

import android.content.Context
import android.util.Log

object EventTracker {
    private const val TAG = "EventTracker"

    @JvmStatic
    fun track(context: Context?, event: String?) {
        Log.d(TAG, "event $event")
    }

    @JvmStatic
    fun trackEvent(context: Context?, event: String?) = track(context, event)

    @JvmStatic
    fun onEvent(context: Context?, event: String?) = track(context, event)

    @JvmStatic
    fun onPageStart(page: String?) {
        Log.d(TAG, "page start $page")
    }

    @JvmStatic
    fun onPageEnd(page: String?) {
        Log.d(TAG, "page end $page")
    }
}
