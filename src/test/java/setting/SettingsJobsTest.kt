package setting

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.download.DownloadManager
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import swipe.NavigationHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** A new nickname typed on the profile screen reaches the server and shows on the screen. */
    @Test
    fun nicknameEditReachesServer() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/setting/profile"))
        host.run(500)
        host.top().findViewById<View>(R.id.item_name).performClick()
        val dialog = host.dialog()!!.window!!.decorView
        find<EditText>(dialog) { true }.setText("新昵称")
        find<TextView>(dialog) { it.text.toString() == "确定" }.performClick()
        host.runUntil { host.describe().contains("新昵称") }
        assertTrue(host.describe(), host.describe().contains("新昵称"))
        assertTrue(host.server.lastBody("/main/v1/member/info")!!.contains("新昵称"))
    }

    /**
     * About's upgrade check shows the stand-in's newer version; a download cut short resumes from
     * the bytes on disk (Range), and the finished file, not signed by the app's key, is refused.
     */
    @Test
    fun upgradeOfferedAndDownloadResumes() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/setting/about"))
        host.run(500)
        host.top().findViewById<View>(R.id.item_check_upgrade).performClick()
        host.runUntil { host.dialog() != null }
        assertTrue(host.describe(), host.describe().contains("版本号：1.1.2"))

        File(DownloadManager.getInstance().downloadDir, "20230101120000.apk_tmp").writeBytes(StubServer.APK.copyOf(40_000))
        host.dialog()!!.findViewById<View>(R.id.upgrade_button).performClick()
        host.runUntil { ShadowToast.getTextOfLatestToast() == "安装包校验失败，请重新下载" }
        assertEquals("bytes=40000-", host.server.lastApkRange())
        assertEquals("安装包校验失败，请重新下载", ShadowToast.getTextOfLatestToast())
    }

    private inline fun <reified V : View> find(root: View, test: (V) -> Boolean): V =
        views(root).filterIsInstance<V>().first(test)

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
