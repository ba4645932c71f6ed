/*
 * Drives the signed-in app end to end under Robolectric against the server that host.server holds.
 * Each test opens a screen, clicks views found by id or by their text, and lets queued work run
 * with host.run or host.runUntil. It then checks both what host.describe() reports of the screen
 * and the request bodies the server last received. The find and views helpers walk a view tree
 * depth-first, so dialogs can be searched by the text of their buttons. Every test gets its own
 * host, and stop ends it afterwards.
 */
package setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.blocklist.SettingsDialog
import app.download.DownloadManager
import org.robolectric.shadows.ShadowDialog
import com.soltetia.jss.business.home.HomeActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import androidx.appcompat.widget.Toolbar
import home.Peer
import topic.tap
import host.AppHost
import host.picture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import swipe.NavigationHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * JUnit makes a new SettingsJobsTest for each test method, so every test starts with its own
     * AppHost.
     */
    private val host = AppHost()

    /**
     * Runs after every test, pass or fail, so the host is stopped even when an assertion throws.
     */
    @After
    fun stop() = host.stop()

    /** The settings menu's logout lands on the phone login; the next login lands home. */
    @Test
    fun logoutThenNextLoginLandsHome() {
        host.signIn("13700000001")
        SettingsDialog(host.top()).show()
        // Advances the host by 100 so the dialog is showing before host.dialog() is read; the !!
        // fails the test at once if none is.
        host.run(100)
        host.dialog()!!.findViewById<View>(R.id.item_logout).performClick()
        host.run(500)
        // describe() doubles as the failure message, so a failed assert prints what the screen
        // held.
        assertTrue(host.describe(), host.describe().contains("PhoneLoginFragment"))
        // Same number as the first sign-in, so this is the login of an existing member and must
        // reach HomeActivity rather than a registration screen.
        host.login("13700000001")
        assertTrue(host.describe(), host.top() is HomeActivity)
    }

    /** A new nickname typed on the profile screen reaches the server and shows on the screen; 地区 opens ten times in a row, none crashes, and the pick reaches the server and shows. */
    @Test
    fun nicknameAndRegionEditsReachServer() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/setting/profile"))
        host.run(500)
        host.top().findViewById<View>(R.id.item_name).performClick()
        val dialog = host.dialog()!!.window!!.decorView
        // The predicate accepts every EditText, so the first one found depth-first in the dialog
        // gets the new nickname.
        find<EditText>(dialog) { true }.setText("新昵称")
        find<TextView>(dialog) { it.text.toString() == "确定" }.performClick()
        // The screen and the server body are only checked after runUntil has seen the new name on
        // screen.
        host.runUntil { host.describe().contains("新昵称") }
        assertTrue(host.describe(), host.describe().contains("新昵称"))
        assertTrue(host.server.lastBody("/main/v1/member/info")!!.contains("新昵称"))
        // Ten opens of the region picker: for it = 0..8 the dialog is cancelled, and only the
        // tenth (it = 9) confirms, so just one pick should reach the server.
        repeat(10) {
            // Wall-clock pause of 510 ms, so successive taps on the same screen are spaced more
            // than half a second apart.
            Thread.sleep(510)
            // tap, unlike performClick, fails the test unless the row is shown with a size.
            host.top().findViewById<View>(R.id.item_region).tap()
            host.run(200).dialog()!!.findViewById<View>(if (it < 9) R.id.region_cancel else R.id.region_confirm).tap()
        }
        host.runUntil { host.describe().contains("北京市 东城区") }
        val sent = host.server.lastBody("/main/v1/member/info")!!
        // No entry is chosen before confirming, so these are the codes the picker starts on; the
        // text must match exactly, key order included.
        assertTrue(sent, sent.contains("\"city\":110101,\"province\":11"))
        assertTrue(host.describe(), host.describe().contains("北京市 东城区"))
    }

    /**
     * The home screen, once as it opens, and About's upgrade check show the stand-in's newer version; a download cut
     * short resumes from the bytes on disk (Range), and the finished file, not signed by the app's key, is refused.
     */
    @Test
    fun upgradeOfferedAndDownloadResumes() {
        host.signIn().run(500)
        // Robolectric records every dialog shown, so filtering on the upgrade button collects all
        // upgrade offers since start; the list below expects exactly one.
        val offers = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.upgrade_button) != null }
        // Only the first line of each offer's content is compared.
        assertEquals(listOf("版本号：1.1.2"), offers.map { it.findViewById<TextView>(R.id.upgrade_content).text.lines().first() })
        NavigationHelper.navigate(ARouter.getInstance().build("/setting/about"))
        host.run(500)
        host.top().findViewById<View>(R.id.item_check_upgrade).performClick()
        host.runUntil { host.dialog() != null }
        assertTrue(host.describe(), host.describe().contains("版本号：1.1.2"))

        // Plants the first 40 000 bytes of StubServer.APK as a partial file in the download
        // directory; the Range check below holds only if the download picks this file up and
        // continues it.
        File(DownloadManager.getInstance().downloadDir, "20230101120000.apk_tmp").writeBytes(StubServer.APK.copyOf(40_000))
        host.dialog()!!.findViewById<View>(R.id.upgrade_button).performClick()
        host.runUntil { ShadowToast.getTextOfLatestToast() == "安装包校验失败，请重新下载" }
        // An open-ended HTTP Range from offset 40000, the length of the planted file, so only the
        // rest was requested.
        assertEquals("bytes=40000-", host.server.lastApkRange())
        assertEquals("安装包校验失败，请重新下载", ShadowToast.getTextOfLatestToast())
    }

    /** Sharing a member's page earns the share task's coins; coins and tasks come from the server; a task of no known type shows its tips. */
    @Test
    fun coinTasksListedAndTipsShown() {
        // The peer is added to the server before sign-in, so its id is known when its member page
        // is opened.
        val other = Peer(host.server, "分享我")
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/user/detail").withLong("user_id", other.id))
        host.runUntil { host.describe().contains("分享我") }
        // Fires the toolbar's more action through its menu directly, without needing a rendered
        // overflow button.
        host.top().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_more, 0)
        host.run(300).dialog()!!.findViewById<View>(R.id.item_wechat).tap()
        host.runUntil { host.describe().contains(" + 5") }
        assertTrue(host.describe(), host.describe().contains(" + 5"))
        // The body must equal this JSON exactly, field order included, with targetId sent as a
        // string.
        assertEquals("""{"targetType":"member","targetId":"${other.id}"}""", host.server.lastBody("/main/v1/activity/shareContent"))
        NavigationHelper.navigate(ARouter.getInstance().build("/coin/tasks"))
        host.runUntil { host.describe().contains("邀请好友") }
        assertTrue(host.describe(), host.describe().contains("金币可在门店抵扣"))
        // last takes the final 去完成 in depth-first order; its tips are what the assertion below
        // expects.
        views(host.top().window.decorView).filterIsInstance<TextView>().last { it.text.toString() == "去完成" }.performClick()
        host.run(800)
        assertTrue(host.describe(), host.describe().contains("好友注册后发放奖励"))
    }

    /** A member without a birthday registers: avatar picked, clipped and uploaded, birthday, gender; then home. */
    @Test
    fun registerSubmitsMemberInfo() {
        // Empty third argument: a member with no birthday, whom the login below must send to
        // RegisterFragment.
        host.server.addMember("13700000002", "新人", "")
        // start, not signIn, so the member goes through the app's own login screen with this
        // number.
        host.start().run(500).login("13700000002")
        val screen = host.top()
        assertTrue(host.describe(), host.describe().contains("RegisterFragment"))

        screen.findViewById<View>(R.id.avatar).performClick()
        // The intent the avatar click started is answered with a generated 300x300 picture, as a
        // gallery would return it.
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture("me.png", 300, 300)))
        host.run(500)
        // host.top() is now the clip screen opened for the picked picture.
        val clip = host.top()
        clip.findViewById<View>(R.id.confirm_button).performClick()
        // Waits for the clip screen to finish before reading its result code and intent from its
        // shadow.
        host.runUntil { clip.isFinishing }
        // Robolectric does not carry a result from one activity to another on its own, so the
        // clip's result is handed to the register screen here.
        shadowOf(screen).receiveResult(clip.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        host.runUntil { ShadowToast.getTextOfLatestToast() == "头像已上传" }

        screen.findViewById<View>(R.id.select_birth_day).performClick()
        // Confirms the date dialog without changing it; the assertion below only requires that the
        // birthday sent is not empty.
        find<TextView>(host.dialog()!!.window!!.decorView) { it.text.toString() == "确定" }.performClick()
        screen.findViewById<View>(R.id.male).performClick()
        screen.findViewById<View>(R.id.register_button).performClick()
        host.runUntil { host.top() is HomeActivity }
        val sent = host.server.lastBody("/main/v1/member/info")!!
        // gender 0 is what the male button sends, and the avatar must go out as a path holding
        // /up/.
        assertTrue(sent, sent.contains("\"gender\":0") && sent.contains("/up/") && !sent.contains("\"birthday\":\"\""))
        assertTrue(host.describe(), host.top() is HomeActivity)
    }

    /**
     * Depth-first search from root, root included; first throws NoSuchElementException when no
     * view of type V passes test, which fails the test at that call.
     */
    private inline fun <reified V : View> find(root: View, test: (V) -> Boolean): V =
        views(root).filterIsInstance<V>().first(test)

    /**
     * Pre-order list of v and all its descendants; a view that is not a ViewGroup yields only
     * itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
