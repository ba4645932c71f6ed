/*
 * Launch screen that waits for member info to load and then routes to the home screen. onResume
 * registers the activity as a load listener. onLoaded sets the crash report user id and starts the
 * splash flow only while the activity is resumed. The flow waits 200ms, then branches on login
 * state, and finishes the launcher in both branches. onPause cancels the running flow and clears
 * isResumed.
 */
package com.soltetia.jss.business.launcher

import activitytracker.ActivityTracker
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityLauncherBinding
import app.gallery.InsetsUtils
import app.login.MemberHistory
import app.login.MemberInfoManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/splash/open")
class LauncherActivity : AppCompatActivity(), MemberInfoManager.LoadListener {

    private lateinit var binding: ActivityLauncherBinding
    private var splashJob: Job? = null
    /**
     * True only between onResume and onPause. It keeps a late onLoaded from starting navigation
     * while the screen is in the background.
     */
    private var isResumed: Boolean = false

    /**
     * Calls getInstance on both managers when the activity is constructed, before any lifecycle
     * callback.
     */
    init {
        MemberInfoManager.getInstance()
        MemberHistory.getInstance()
    }

    override fun onLoaded() {
        CrashReport.setUserId(MemberInfoManager.getInstance().id.toString())
        if (isResumed) {
            startSplashFlow()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        InsetsUtils.applyWindowInsets(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    public override fun onPause() {
        super.onPause()
        isResumed = false
        // Cancelling during either delay stops navigation. The flow only starts again after a
        // later onLoaded while resumed.
        splashJob?.cancel()
    }

    public override fun onResume() {
        super.onResume()
        isResumed = true
        MemberInfoManager.getInstance().addLoadListener(this)
    }

    private fun startSplashFlow() {
        // Cancelling any earlier job keeps a single flow running if onLoaded fires more than once.
        splashJob?.cancel()
        splashJob = lifecycleScope.launch {
            delay(200L)
            if (!MemberInfoManager.getInstance().isLoggedIn()) {
                // This branch does not navigate now. It registers a callback that later opens home
                // and finishes every tracked activity. The launcher itself finishes right after
                // registering it.
                MemberInfoManager.getInstance()
                    .setSuccessCallback {
                        ARouter.getInstance().build("/home/open")
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .with(intent.extras)
                            .navigation()
                        ActivityTracker.getInstance().finishAll()
                    }
            } else {
                // When logged in, the welcome text and user info show for 800ms. Navigation
                // happens about 1000ms after the flow starts.
                binding.viewModel = MemberInfoManager.getInstance().copyMemberInfo()
                binding.appName.text = getString(R.string.launcher_welcome)
                binding.userInfo.visibility = View.VISIBLE
                delay(800L)
                ARouter.getInstance().build("/home/open")
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .with(intent.extras)
                    .navigation()
            }
            finish()
        }
    }
}
