/*
 * Application subclass that publishes itself through a static holder and sets up the app's SDKs at
 * launch. Logging, routing, comment UI styling, GIF support, activity tracking and analytics
 * pre-init always run in onCreate. Consent-dependent services (crash reporting, the SDK
 * initializer and push) start only after consent is recorded. That happens either at launch when
 * the consent file already exists, or later when agree() creates it. Memory-pressure callbacks are
 * forwarded to Glide so it can release cached images.
 */
package com.soltetia.jss.app

import android.app.Application
import cn.jpush.android.api.JPushInterface
import com.soltetia.jss.R
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import activitytracker.ActivityTracker
import activitytracker.FeatureFlags
import com.bumptech.glide.Glide
import app.log.Logger
import app.login.MemberInfoManager
import permission.PermissionRequester
import com.alibaba.android.arouter.launcher.ARouter
import sdk.SdkInitializer
import style.LocationManager
import tools.GifDrawable
import tools.LogPrinter
import ui.CommentCallback
import ui.CommentState
import java.io.File

class App : Application() {
    companion object {
        /**
         * Set only in onCreate, so reading it through any accessor before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        val requireInstance: App
            @JvmStatic get() = instance

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun requireInstance(): App = instance
    }
    /**
     * Consent is stored as the mere existence of an empty file in the app's private data
     * directory, so it survives restarts and is lost when app data is cleared.
     */
    fun isAgreed(): Boolean {
        return File(applicationInfo.dataDir, "agreed_flag").exists()
    }


    /**
     * createNewFile's result is ignored, so a repeated call still runs initServices again.
     */
    fun agree() {
        File(applicationInfo.dataDir, "agreed_flag").createNewFile()
        this.initServices()
    }


    override fun onCreate() {
        super.onCreate()
        // This must run before initSdks, because the anonymous LocationManager's getRoundSize
        // reads requireInstance.
        instance = this
        initSdks()
    }

    private fun initSdks() {
        val isDebug = FeatureFlags.isDebug()
        if (isDebug) {
            Logger.install(LogPrinter())
            ARouter.openLog()
            ARouter.openDebug()
            PermissionRequester.setDebug(true)
            UMConfigure.setLogEnabled(true)
            cn.jpush.android.api.JPushInterface.setDebugMode(true)
        }
        CommentCallback.init(
            this,
            object : LocationManager(this) {
            // getDimension returns pixels as a float and toInt truncates, so for example 7.8px
            // becomes 7.
            override fun getRoundSize(): Int {
                return requireInstance.resources.getDimension(R.dimen.button_round_size)
                    .toInt()
            }
        })
        CommentCallback.setState(CommentState())
        GifDrawable.init(this)
        ARouter.init(this)

        val activityTracker: ActivityTracker = ActivityTracker.getInstance()
        activityTracker.register(this)

        // The same "10002" channel is also given to the crash reporter in initServices.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "10002");
        // Services that need the user's consent start only once the agreement flag exists
        if (isAgreed()) {
            initServices()
        }
    }

    private fun initServices() {
        val isDebug = FeatureFlags.isDebug()
        // The debug flag switches the crash reporter into its debug mode on debug builds.
        CrashReport.initCrashReport(
            this,
            "YOUR_BUGLY_APP_ID",
            isDebug
        )
        CrashReport.setAppChannel(this, "10002")
        val debugLevel = "4"
        val buildSeq = "20220216170800"
        val buildSubVer = "release"
        val buildGitBranch = "release/1.1.1"
        val buildGitCommitSha = "297ef19"
        val buildHost = "MobileDevServer"
        // Fixed build metadata is attached as custom key/value data to every crash report.
        CrashReport.putUserData(this, "APP_DEBUG_LEVEL", debugLevel)
        CrashReport.putUserData(this, "APP_BUILD_SEQ", buildSeq)
        CrashReport.putUserData(this, "APP_SUB_VERSION", buildSubVer)
        CrashReport.putUserData(this, "APP_GIT_BRANCH", buildGitBranch)
        CrashReport.putUserData(this, "APP_COMMIT_SHA", buildGitCommitSha)
        CrashReport.putUserData(this, "APP_BUILDER", buildHost)

        SdkInitializer().init(this);

        JPushInterface.init(this)
        // An empty registration ID is replaced by the push one via setRegistrationId, so
        // JPushInterface.init must run first.
        if (MemberInfoManager.getInstance().getRegistrationId().isEmpty()) {
            MemberInfoManager.getInstance()
                .setRegistrationId(JPushInterface.getRegistrationID(this))
        }
        Logger.debug("jpush registrationID=%s", MemberInfoManager.getInstance().getRegistrationId())
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed through so Glide can shrink its memory caches to match.
        Glide.get(this).onTrimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).onLowMemory()
    }
}
