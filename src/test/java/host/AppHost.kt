package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.soltetia.jss.business.launcher.LauncherActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration

/**
 * Runs the app as a phone would, under Robolectric: the App from the manifest, the launcher, then
 * every activity the app starts, with the main looper running the app's delays. The app talks to
 * the stand-in server on 127.0.0.1.
 */
class AppHost {
    val server = StubServer(0)
    val activities = ArrayList<Activity>()

    fun start(): AppHost {
        server.start()
        System.setProperty("jss.api.baseUrl", server.baseUrl())
        registerRoutes()
        open(Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java))
        return this
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, which a JVM run has not:
     * the tables that arouter-compiler generated are registered here instead.
     */
    private fun registerRoutes() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (table in listOf("Root", "Providers", "Interceptors")) {
            val name = "com.alibaba.android.arouter.routes.ARouter\$\$$table\$\$app"
            if (runCatching { Class.forName(name) }.isSuccess) register.invoke(null, name)
        }
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities += Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper for the given time, starting each activity the app asks for. */
    fun run(millis: Long): AppHost {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
            while (true) {
                val next = app.nextStartedActivity ?: break
                open(next)
            }
        }
        return this
    }

    fun top(): Activity = activities.last { !it.isFinishing && !it.isDestroyed }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The screen as text: activity, fragments and the visible texts, then any dialog. */
    fun describe(): String {
        val activity = top()
        val out = StringBuilder("screen: ").append(activity.javaClass.simpleName)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach { out.append(" / ").append(it.javaClass.simpleName) }
        }
        out.append('\n').append(texts(activity.window.decorView).joinToString(" | "))
        dialog()?.window?.decorView?.let { out.append("\ndialog: ").append(texts(it).joinToString(" | ")) }
        return out.toString()
    }

    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }

    fun stop() {
        server.stop()
    }
}
