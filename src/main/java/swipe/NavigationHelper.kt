/*
 * Turns ARouter postcards into started screens or intents. Both entry points first run
 * LogisticsCenter.completion, so the postcard's type and destination are resolved before intentFor
 * reads them. A FRAGMENT route maps to HostActivity carrying the fragment's class name; any other
 * route maps to its own destination. Screens start from the tracked current activity, with the App
 * instance as fallback.
 */
package swipe

import android.app.Activity
import android.content.Context
import android.content.Intent
import activitytracker.ActivityTracker
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.soltetia.jss.app.App
import com.soltetia.jss.framework.activity.HostActivity

/**
 * Opens a route: a fragment route is shown inside HostActivity, any other goes through ARouter.
 * The screen is started from the current activity, or from the application in a new task.
 */
object NavigationHelper {

    /**
     * If reading the current activity throws NullPointerException, the application context is used
     * instead.
     */
    private fun currentContext(): Context =
        try {
            ActivityTracker.getInstance().currentActivity
        } catch (e: NullPointerException) {
            App.getInstance()
        }

    /** The intent that shows a fragment route in HostActivity, or the activity route itself. */
    @JvmStatic
    fun buildIntent(postcard: Postcard): Intent {
        LogisticsCenter.completion(postcard)
        return intentFor(currentContext(), postcard)
    }

    /** The intent for a completed postcard. */
    private fun intentFor(context: Context, postcard: Postcard): Intent {
        val target = if (postcard.type == RouteType.FRAGMENT) HostActivity::class.java else postcard.destination
        val intent = Intent(context, target)
        if (postcard.type == RouteType.FRAGMENT) {
            // HostActivity learns which fragment to show from the class name stored under its
            // fragment key.
            intent.putExtra(HostActivity.getFragmentKey(), postcard.destination.name)
        }
        intent.putExtras(postcard.extras)
        if (postcard.flags != 0) intent.addFlags(postcard.flags)
        return intent
    }

    @JvmStatic
    fun navigate(postcard: Postcard) {
        val context = currentContext()
        LogisticsCenter.completion(postcard)
        // Activity and other non-fragment routes are left to ARouter's own navigation, using the
        // same context.
        if (postcard.type != RouteType.FRAGMENT) {
            postcard.navigation(context)
            return
        }
        val intent = intentFor(context, postcard)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, postcard.optionsBundle)
        // -1 means no animation. The override must come right after startActivity for Android to
        // apply it.
        if (context is Activity && (postcard.enterAnim != -1 || postcard.exitAnim != -1)) {
            context.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
        }
    }
}

fun navigate(postcard: Postcard) = NavigationHelper.navigate(postcard)

@JvmName("navigatePostcard")
fun Postcard.navigate() = NavigationHelper.navigate(this)

fun Postcard.toIntent(): Intent = NavigationHelper.buildIntent(this)

/** Opens the route, then closes the screen it was opened from. */
fun Postcard.navigateDestination() {
    // Captured before navigating, so the activity finished is the one the route was opened from,
    // or none.
    val from = try {
        ActivityTracker.getInstance().currentActivity
    } catch (e: NullPointerException) {
        null
    }
    navigate()
    from?.finish()
}
