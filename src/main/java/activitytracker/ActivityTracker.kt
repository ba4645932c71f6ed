/*
 * Tracks the app's activities through the Application lifecycle callbacks once register hooks the
 * shared instance into an Application. Created activities are kept in a map keyed by class name
 * plus hash, resumed ones in an ordered list, and every create, start or resume sets currentKey.
 * Callers read the current or top activity, or finish tracked activities in bulk.
 */
package activitytracker

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmStatic
        fun getTracker(): ActivityTracker = InstanceHolder.getTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = getTracker()

        val instance: ActivityTracker
            @JvmName("instance") get() = getTracker()
    }

    /**
     * An entry is removed on destroy, or at once when finishActivitiesExcept finishes it.
     */
    private val allActivities = HashMap<String, Activity>()
    /**
     * Kept in resume order, and pause removes an entry, so the last one is the newest activity
     * still resumed.
     */
    private val resumedActivities = ArrayList<Activity>()
    private var currentKey: String? = null


    /**
     * The lone null entry matches no activity's class, so every tracked activity not already
     * finishing is finished.
     */
    fun finishAll() {
        finishActivitiesExcept(null)
    }

    /**
     * Only exact classes match, so a subclass of a listed class is still finished; activities
     * already finishing stay in the map until onActivityDestroyed removes them.
     */
    fun finishActivitiesExcept(vararg whiteListClasses: Class<out Activity>?) {
        // iterate over a copy of the keys, entries are removed from the map inside the loop
        allActivities.keys.toList()
            .forEach { key ->
                val activity = allActivities[key]
                val isWhiteListActivity = whiteListClasses.any { activity?.javaClass == it }
                if (activity?.isFinishing == false && !isWhiteListActivity) {
                    activity.finish()
                    allActivities.remove(key)
                }
            }
    }

    /**
     * For example, an activity whose hashCode is 255 gets its class name followed by "ff".
     */
    private fun keyOf(any: Any): String = any.javaClass.name + Integer.toHexString(any.hashCode())
    /**
     * Throws unless the activity last created, started or resumed is still in the map.
     */
    val currentActivity: Activity
        get() = allActivities[currentKey]!!

    /** The last resumed activity that is still resumed, else the current one. */
    fun getTopActivity(): Activity = resumedActivities.lastOrNull() ?: currentActivity

    fun exitApp() {
        finishAll()
    }
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentKey = keyOf(activity)
        allActivities[keyOf(activity)] = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentKey = keyOf(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentKey = keyOf(activity)
        if (!resumedActivities.contains(activity)) resumedActivities += activity
    }

    override fun onActivityPaused(activity: Activity) {
        val key = keyOf(activity)
        resumedActivities.remove(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        val key = keyOf(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val key = keyOf(activity)
        allActivities.remove(keyOf(activity))
    }

    object InstanceHolder {
        private val tracker = ActivityTracker()
        fun getTracker() = tracker
    }

}
