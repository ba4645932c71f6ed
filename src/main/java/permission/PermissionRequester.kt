/*
 * Asks for a batch of permissions each time request() is called. permissions() merges names into
 * an ordered set, and callback() or request(callback) chooses who hears the answer. request()
 * first drops the permissions already granted, and reports a fully granted set at once. Otherwise
 * it registers a launcher under a fresh key, asks only for the missing permissions, and maps the
 * answer back over the whole set.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.log.Logger
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions and tells the callback which were granted and which denied
 * ("always denied" when the system will not ask again).
 */
class PermissionRequester private constructor(private val activity: Activity) {

    companion object {
        private var debug = false
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun setDebug(debug: Boolean) {
            this.debug = debug
        }

        @JvmStatic
        fun with(activity: Activity): PermissionRequester = PermissionRequester(activity)
    }

    private val permissions = LinkedHashSet<String>()

    fun permissions(permissions: Array<String>): PermissionRequester {
        this.permissions.addAll(permissions)
        return this
    }

    fun permissions(groups: Array<Array<String>>): PermissionRequester {
        groups.forEach { permissions.addAll(it) }
        return this
    }

    private var callback: PermissionCallback? = null

    /** Sets the callback only; request() asks. */
    fun callback(callback: PermissionCallback): PermissionRequester {
        this.callback = callback
        return this
    }

    fun request() {
        callback?.let { request(it) }
    }

    fun request(callback: PermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (debug) Logger.log("permissions %s, missing %s", permissions, missing)
        if (missing.isEmpty()) {
            callback.onGranted(permissions.toMutableList(), true)
            return
        }
        // The result registry belongs to ComponentActivity. Any other activity gets its missing
        // permissions reported as denied without the user being asked.
        val owner = activity as? ComponentActivity
        if (owner == null) {
            callback.onDenied(missing.toMutableList(), false)
            return
        }
        val key = "permission_request_" + nextKey.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = owner.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // A permission counts as granted if it was never missing or the result says true.
            // Example: CAMERA is already held and RECORD_AUDIO is refused. onGranted gets [CAMERA]
            // with allGranted false, then onDenied gets [RECORD_AUDIO].
            val granted = permissions.filter { it !in missing || result[it] == true }
            val denied = permissions.filter { it !in granted }
            if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
            if (denied.isNotEmpty()) {
                // After a denial, having no rationale to show means the system will not ask again.
                // One such permission is enough to mark the whole denial as always.
                val always = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                callback.onDenied(denied.toMutableList(), always)
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
