/*
 * Runs the app's activities under Robolectric as a device would. start registers routes, resets
 * the singletons and opens the launcher. run advances the main looper in 50 ms slices, opens every
 * activity the app asked to start and lets real time pass for requests on background threads.
 * runUntil polls a condition between slices; signIn, login, restart and recreate build on these,
 * while top, dialog, texts and describe read the current screen. All hosts share one StubServer,
 * whose address is set as a system property when it first starts.
 */
package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import app.location.LocationManager
import app.login.MemberInfoManager
import app.setting.AppSettings
import app.upgrade.UpgradeManager
import com.soltetia.jss.R
import com.soltetia.jss.business.launcher.LauncherActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import topic.tap
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs the app as a phone would, under Robolectric: the App from the manifest, the launcher, then
 * every activity the app starts, with the main looper running the app's delays. The app talks to
 * the stand-in server on 127.0.0.1.
 */
class AppHost {
    /**
     * The same server object for every host in the JVM.
     */
    val server = shared
    /**
     * Kept in the order opened; finished activities stay listed, so top skips them.
     */
    val activities = ArrayList<Activity>()
    /**
     * Kept per activity so a singleTask activity can get a new intent and the top one can be
     * recreated.
     */
    private val controllers = HashMap<Activity, ActivityController<Activity>>()

    fun start(): AppHost {
        // Routes and singletons are set up before the launcher opens, since its screens use both.
        registerRoutes()
        freshSingletons()
        open(Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java))
        return this
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, which a JVM run has not:
     * the tables that arouter-compiler generated are registered here instead.
     */
    private fun registerRoutes() {
        // register is private in LogisticsCenter, so it is called reflectively with each table's
        // class name.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in listOf("app", "arouterapi")) for (table in listOf("Root", "Providers", "Interceptors")) {
            // Builds names such as ARouter$$Root$$app; a table that is not on the classpath is
            // skipped.
            val name = "com.alibaba.android.arouter.routes.ARouter\$\$$table\$\$$module"
            if (runCatching { Class.forName(name) }.isSuccess) register.invoke(null, name)
        }
        // ARouter keeps, from its first init in this JVM, the first test's Application: this one's now
        for (type in listOf("com.alibaba.android.arouter.launcher._ARouter", LogisticsCenter::class.java.name)) {
            // Both classes keep the Application in a static mContext field, here set to this
            // test's.
            Class.forName(type).getDeclaredField("mContext").apply { isAccessible = true }
                .set(null, RuntimeEnvironment.getApplication())
        }
        // with ARouter's own tables in, its interceptor service (activity routes pass it) is found
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }

    /**
     * Robolectric keeps the app's classes, and so its singletons, from one test to the next, while
     * each test gets a new Application and files: the singletons that hold the member, the
     * location and the settings store are made anew, as in a new process.
     */
    fun freshSingletons() {
        // Finds the static field behind AppSettings' delegated property by its $delegate suffix.
        val settings = AppSettings::class.java.declaredFields.first { it.name.endsWith("\$delegate") }
        settings.isAccessible = true
        val delegate = settings.get(null)
        // Sets the delegate's INSTANCE field to null, dropping the settings object an earlier test
        // left there.
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        // the settings' cache follows this Application's store, as at a process start
        AppSettings.store = null
        // reloadStore is a suspend method, so reflection passes a continuation as its last
        // argument.
        val reload = AppSettings::class.java.getDeclaredMethod("reloadStore", Continuation::class.java)
        reload.isAccessible = true
        // The reload runs on an IO thread and is not waited for here.
        CoroutineScope(Dispatchers.IO).launch {
            // Hands the current continuation to the reflective call; if the method returns without
            // suspending, its result completes the coroutine at once.
            suspendCoroutineUninterceptedOrReturn<Unit> { reload.invoke(AppSettings, it) }
        }
        renewMember()
        renew(LocationManager.getInstance())
        renew(UpgradeManager.instance) // its last check's time: the home screen checks at each start
        renew(app.login.WechatLoginManager.getInstance()) // its API object holds the Application it was made with
        LocationManager.getInstance().loadRegions() // the new one's init loaded its region table into itself, not into the singleton
    }

    /**
     * Gives a singleton the state of a new one, in place: the JIT may keep a static final
     * singleton as a constant, so the instance itself stays.
     */
    private fun renew(singleton: Any) {
        val type = singleton.javaClass
        // Needs a no-argument constructor, private allowed; the fresh object's own init runs as it
        // would in a new process.
        val fresh = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Only instance fields are copied; static fields, the singleton reference among them, stay
        // as they are.
        type.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            val value = it.get(fresh)
            it.set(singleton, value)
            // an inner listener object of the new one calls back into the singleton
            value?.javaClass?.declaredFields?.find { f -> f.name == "this\$0" }?.let { outer ->
                outer.isAccessible = true
                // The outer link is moved only when it points at the fresh object, and only
                // objects one field deep are looked at.
                if (outer.get(value) === fresh) outer.set(value, singleton)
            }
        }
    }

    /**
     * The member as a new process has it: loaded anew from this Application's store. The new
     * instance's own load marks only that instance loaded, so the singleton loads once more.
     */
    private fun renewMember() {
        renew(MemberInfoManager.getInstance())
        MemberInfoManager.getInstance().loadMemberInfo()
    }

    private fun open(intent: Intent) {
        if (intent.component == null) return // dial, browser, share: another app's, not this one's
        // an open singleTask activity closes those above it and gets the intent anew, as on a phone
        val open = activities.lastOrNull { it.componentName == intent.component && !it.isFinishing && !it.isDestroyed }
        if (open != null && open.packageManager.getActivityInfo(intent.component!!, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            // Finishes every activity opened after it, then hands it the intent through its
            // controller.
            activities.drop(activities.indexOf(open) + 1).forEach { it.finish() }
            controllers.getValue(open).newIntent(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the new activity through create, start, resume and visible before it is
        // listed.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        activities += controller.get()
    }

    /**
     * Runs the main looper for the given time, starting each activity the app asks for. Real time
     * passes too (a quarter of it), for the requests that run on background threads.
     */
    fun run(millis: Long): AppHost {
        // The shadow application records the activities the app asked to start.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var left = millis
        while (left > 0) {
            // Each slice moves the looper clock 50 ms and runs what falls due; run(300) is six
            // slices, 300 ms of app time and about 150 ms of real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25) // the app's requests run on real threads against the server
            // A time not divisible by 50 rounds up: run(120) runs three slices.
            left -= 50
            while (true) {
                // Drains every started activity, including ones started while the previous one was
                // opening.
                val next = app.nextStartedActivity ?: break
                open(next)
            }
        }
        return this
    }

    /** Runs the looper until done() holds, or the given time has passed. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean): AppHost {
        var left = millis
        // done is checked before each slice, so a condition already true costs no looper time; the
        // default allows 200 slices, and a timeout returns without failing.
        while (left > 0 && !done()) {
            run(50)
            left -= 50
        }
        return this
    }

    /**
     * Throws if no live activity remains.
     */
    fun top(): Activity = activities.last { !it.isFinishing && !it.isDestroyed }

    /**
     * The latest dialog Robolectric recorded, and only while it is showing.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Drags a finger down the given view from near its top, as a pull to refresh, and lets go. */
    fun pull(view: View): AppHost {
        // The position within the window, so the touch lands on the view when dispatched from the
        // root.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + 10f
        val down = SystemClock.uptimeMillis()
        for (step in 0..21) { // the finger stops before it lets go: no fling
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 21 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Each step moves 20 px, up to 400 px at step 20; events are 16 ms apart, and the UP
            // at step 21 comes at 336 + 500 ms, half a second after the last move at 320 ms.
            val event = MotionEvent.obtain(down, down + step * 16L + (step / 21) * 500L, action, x, y + minOf(step, 20) * 20f, 0)
            // Dispatching from the root lets parent layouts intercept the gesture as they would on
            // a device.
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        return this
    }

    /** The screen as text: activity, fragments and the visible texts, then any dialog. */
    fun describe(): String {
        val activity = top()
        // Gives, for example, "screen: HomeActivity / MeFragment", then one line of texts joined
        // by " | ", and a dialog line when one shows.
        val out = StringBuilder("screen: ").append(activity.javaClass.simpleName)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach { out.append(" / ").append(it.javaClass.simpleName) }
        }
        out.append('\n').append(texts(activity.window.decorView).joinToString(" | "))
        dialog()?.window?.decorView?.let { out.append("\ndialog: ").append(texts(it).joinToString(" | ")) }
        return out.toString()
    }

    fun texts(view: View): List<String> {
        // A view that is invisible or gone hides its whole subtree, and blank texts are dropped.
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }

    /** Logs in by phone on the login screen, as a member would: agrees first when asked. */
    fun login(mobile: String): AppHost {
        // The agreement dialog may show first; when none is showing this does nothing.
        dialog()?.findViewById<View>(R.id.agree)?.performClick()
        run(300)
        val screen = top()
        (screen.findViewById<EditText>(R.id.phone_number) ?: error("no login screen: " + describe())).setText(mobile)
        // Reading the last code before the request lets the wait below tell a new code from an
        // earlier login's.
        val earlier = server.lastCode(mobile) // a second login waits for the new code
        screen.findViewById<View>(R.id.count_down_text).performClick()
        runUntil { server.lastCode(mobile) != earlier }
        screen.findViewById<EditText>(R.id.verify_code).setText(server.lastCode(mobile))
        // Clicks agree only when it is not yet selected, since a click toggles it.
        screen.findViewById<View>(R.id.agree).let { if (!it.isSelected) it.performClick() }
        screen.findViewById<View>(R.id.login_button).performClick()
        // Login is done once the login screen finishes; 500 ms more lets the next screen settle.
        return runUntil { screen.isFinishing }.run(500)
    }

    /**
     * Starts the app and signs in a registered member: the launcher goes on to the home screen, which offers the
     * stand-in's newer version as it opens; the member declines it.
     */
    fun signIn(mobile: String = "138" + (10_000_000 + members.incrementAndGet())): AppHost {
        // Registers the member with the server before the app logs in; the default mobile counts
        // up from 13810000001 for the first signIn in the JVM.
        server.addMember(mobile, "tester", "2000-01-01")
        // The upgrade dialog appearing is what shows the home screen has opened.
        start().run(500).login(mobile).runUntil { dialog()?.findViewById<View>(R.id.upgrade_button) != null }
        dialog()!!.findViewById<View>(R.id.cancel_button).tap()
        return run(100)
    }

    fun stop() {
        // Finishes every activity and runs 100 ms so their destroy callbacks run before the next
        // test.
        activities.forEach { it.finish() }
        run(100)
    }

    /** Starts the app again as after a restart: the member is read back from the settings store. */
    fun restart(): AppHost {
        // Finished activities stay in the list; top and the singleTask lookup skip them.
        activities.forEach { it.finish() }
        // The member singleton is rebuilt from the settings store before the launcher runs.
        renewMember()
        open(Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java))
        return this
    }

    /** The top screen made anew from its saved state, as after the phone is turned. */
    fun recreate(): AppHost {
        val old = top()
        // The old controller is removed, and the recreated instance takes the old one's list slot
        // and a controller entry.
        val controller = controllers.remove(old)!!.recreate()
        activities[activities.indexOf(old)] = controller.get()
        controllers[controller.get()] = controller
        return this
    }

    /** A restart that also drops the location held in memory: it is read back from the settings store. */
    fun restartFresh(): AppHost {
        // A restart with the location singleton reset first.
        renew(LocationManager.getInstance())
        return restart()
    }

    companion object {
        /**
         * One server for all the tests in this JVM: the app keeps its API clients, made with the
         * server's address, in singletons.
         */
        val shared: StubServer by lazy {
            // Started once, on the first use of shared; its base URL goes into the jss.api.baseUrl
            // system property for the app's API clients.
            StubServer(0).also {
                it.start()
                System.setProperty("jss.api.baseUrl", it.baseUrl())
            }
        }
        /**
         * A counter for default sign-in mobiles, shared by every host in the JVM.
         */
        private val members = java.util.concurrent.atomic.AtomicInteger()
    }
}

/** A picture of the given size saved in the app's cache, as a picker hands it back. */
fun picture(name: String, width: Int = 40, height: Int = 30): Uri {
    // Written to the application's cache dir under the given name, replacing any file already
    // there.
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    // A blank ARGB_8888 bitmap compressed as a lossless PNG.
    file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}
