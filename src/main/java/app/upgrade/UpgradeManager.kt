/*
 * Keeps one shared instance that fetches upgrade info on an IO coroutine and stores it. Back on
 * the main thread, it then either refreshes silently, shows an upgrade dialog over the current
 * activity, or also shows a toast when there is no update. hasUpdate and checkUpdate fetch only
 * after five seconds have passed since the last successful fetch, while forceCheck always fetches.
 * Each new fetch cancels the one still running, and after every successful fetch the weakly held
 * listeners learn whether the build sequence exceeds the fixed build number.
 */
package app.upgrade

import android.widget.Toast
import app.api.UrlApi
import app.links.AppUrls
import app.upgrade.info.UpgradeInfo
import activitytracker.ActivityTracker
import activitytracker.FeatureFlags
import com.soltetia.jss.R
import com.soltetia.jss.app.App
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.log
import app.download.DownloadManager

class UpgradeManager {
    companion object {
        @JvmStatic
        val instance: UpgradeManager
            get() = Holder.manager
    }

    /**
     * The nested object delays building the single instance until instance is first read, and
     * object initialization runs only once.
     */
    private object Holder {
        val manager = UpgradeManager()
    }

    /**
     * References are weak, so registering here does not keep a listener alive; cleared entries
     * stay in the list and are skipped when notifying.
     */
    private val listeners = mutableListOf<WeakReference<UpdateListener>>()
    private var info = UpgradeInfo()
    private var job: Job? = null
    /**
     * Set only after a successful fetch, and starting at zero makes the first check always
     * expired.
     */
    private var lastCheckTime = 0L

    interface UpdateListener {
        fun onUpdateAvailable(hasUpdate: Boolean)
    }

    fun addListener(listener: UpdateListener) {
        synchronized(listeners) {
            // Compares with each referent so the same listener is not added twice; a cleared
            // reference gives null and never matches.
            var found = false
            for (l in listeners) {
                if (listener == l.get()) {
                    found = true
                    break
                }
            }
            if (!found)
                listeners.add(WeakReference(listener))
        }
    }


    // action 0: only refresh, 1: show dialog if newer, 2: show dialog or "no update" toast
    fun hasUpdate() = run {
        if (isCheckExpired()) {
            fetchUpdateInfo(0)
        }
        // The fetch launched above replaces info later on the main thread, so this answers from
        // the info already cached.
        isNewerVersion(info)
    }

    fun checkUpdate() {
        if (isCheckExpired()) {
            fetchUpdateInfo(1)
        }
    }

    fun forceCheck() {
        fetchUpdateInfo(2)
    }

    private fun fetchUpdateInfo(action: Int) {
        // Only the latest call's action survives; for example, a forced check replaces a pending
        // silent refresh.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            // delete obsolete apk file if exists
            val f = File(DownloadManager.getInstance().getDownloadDir() + "20220216170800.apk")
            if (f.exists()) {
                f.delete()
            }

            // On any exception the result stays null, so the time stamp, info and listeners are
            // left as they were and the next check fetches again.
            var result: UpgradeInfo? = null
            try {
                result = UrlApi.api.fetchUrl(AppUrls.getUpdateInfoUrl())
            } catch (e: Exception) {
                log(e, "exception!")
            }

            withContext(Dispatchers.Main) {
                if (result != null) {
                    lastCheckTime = System.currentTimeMillis()
                    info = result
                    dispatchAction(action)
                    notifyListeners()
                }
            }
        }
    }

    private fun dispatchAction(action: Int) {
        when (action) {
            1 -> showDialog(false)
            2 -> showDialog(true)
            0 -> {
            }
        }
    }


    private fun showDialog(showCurrent: Boolean) {
        val uInfo = info
        if (isNewerVersion(uInfo)) {
            val description = if (uInfo.description.isEmpty()) {
                "优化产品体验，修复若干问题"
            } else {
                uInfo.description
            }

            // With debug info enabled, the message shows version, build and git details instead of
            // the description.
            val msg = if (FeatureFlags.defaults.isDebugInfoEnabled()) {
                "Version: ${uInfo.version}(${uInfo.subversion})\n" +
                        "Build: ${uInfo.buildseq}\n" +
                        "Git Branch: ${uInfo.git_branch}(${uInfo.git_sha})"
            } else {
                "版本号：${uInfo.version}\n" +
                        "$description\n"
            }

            // The saved file name comes from the build sequence, so buildseq 42 gives 42.apk.
            val dialog = UpgradeDialog(ActivityTracker.getInstance().currentActivity)
                .setApkUrl(AppUrls.getUpdateApkUrl())
                .setApkName(uInfo.buildseq.toString() + ".apk")
                .setContent(msg)
                .setForceUpdate(uInfo.force)
            dialog.show()
        } else {
            // Only forceCheck passes true, so the no-update toast appears only on explicit checks.
            if (showCurrent) {
                showToast(R.string.upgrade_no_update)
            }
        }
    }

    private fun notifyListeners() {
        val hasUpdate = isNewerVersion(info)
        for (l in listeners) {
            l.get()?.onUpdateAvailable(hasUpdate)
        }
    }

    private fun isCheckExpired(): Boolean {
        val now = System.currentTimeMillis()
        // Example: a last check at 10000 and now at 14000 gives 4000, which is not over 5000, so
        // no fetch happens.
        return (now - lastCheckTime) > 5 * 1000
    }

    /**
     * The default info has buildseq 0, so before any successful fetch this is false.
     */
    private fun isNewerVersion(it: UpgradeInfo) =
        it.buildseq > 20220216170800L

    private fun showToast(msgId: Int) {
        Toast.makeText(App.getInstance(), msgId, Toast.LENGTH_SHORT).show()
    }
}
