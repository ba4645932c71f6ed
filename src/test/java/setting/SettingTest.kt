/*
 * Covers feedback, the simple web page, taps on push notifications, the profile's phone row and
 * the WeChat pay callback, each on a fresh AppHost stopped after the test. A push tap is simulated
 * by broadcasting JPush's notification-opened action, with the link as JSON in EXTRA_EXTRA. A Peer
 * on the host's server produces likes and comments. NotificationCounter holds the unread counts
 * that a restart must wait on before the app is left.
 */
package setting

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.wxapi.WXPayEntryActivity
import android.content.Intent
import host.AppHost
import home.Peer
import app.comment.ui.NotificationCounter
import app.login.MemberInfoManager
import topic.tap
import androidx.viewpager.widget.ViewPager
import app.profile.MessageFragment
import com.google.android.material.tabs.TabLayout
import com.soltetia.jss.business.home.HomeActivity
import topic.withText
import swipe.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** An empty feedback is refused on the screen; a typed one reaches the server and closes it. */
    @Test
    fun feedbackReachesTheServer() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/feedback/open"))
        host.run(500)
        val screen = host.top()
        val post = screen.findViewById<View>(R.id.post_button)
        // An empty box is refused on the screen, and the toast is the sign.
        post.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.edittext).setText("闪退了")
        // Sleeps past the button's half-second guard, so the second press is not ignored.
        Thread.sleep(510)
        post.performClick()
        host.runUntil { screen.isFinishing }
        // Each feedback entry ends with ': ' and the text; the list is printed if the check fails.
        assertTrue(host.server.feedback().toString(), host.server.feedback().any { it.endsWith(": 闪退了") })
    }

    /** The web page loads the url given; an error shows the error view, a refresh reloads and hides it. */
    @Test
    fun webPageShowsErrorAndRefreshes() {
        host.start().run(500)
        val url = host.server.baseUrl() + "about/service"
        NavigationHelper.navigate(ARouter.getInstance().build("/web/simple").withString("url", url))
        host.run(500)
        val screen = host.top()
        val web = screen.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        @Suppress("DEPRECATION")
        client.onReceivedError(web, -2, "net::ERR_FAILED", url)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.error_view).visibility)
        assertEquals(View.GONE, web.visibility)

        screen.findViewById<View>(R.id.refresh_button).performClick()
        // The page start that follows a reload is fired by hand, and the visibility checks after
        // it rest on that call.
        assertEquals(1, shadowOf(web).reloadInvocations)
        client.onPageStarted(web, url, null)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.error_view).visibility)
        assertEquals(View.VISIBLE, web.visibility)
    }

    /**
     * A tapped push notification opens the screen its link names; a link to a message page shows that page of the
     * message tab with the events it tells of: on the open home screen, and on one it starts when no screen of the app
     * is open while unread counts wait. One without a link opens nothing.
     */
    @Test
    fun pushNotificationOpensItsLink() {
        host.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Broadcasts a notification tap to this package. A link becomes {"url":link} in the extra,
        // and a null link an empty JSON object.
        fun open(link: String?) {
            app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
                .putExtra(JPushInterface.EXTRA_EXTRA, link?.let { """{"url":"$it"}""" } ?: "{}"))
            host.run(500)
        }
        open("jss://app/feedback/open")
        assertTrue(host.describe(), host.describe().contains("FeedbackFragment"))
        val feedback = host.top()
        open(null)
        // A tap without a link must leave the same feedback screen on top.
        assertTrue(host.describe(), host.top() === feedback)
        val peer = Peer(host.server, "推送人")
        val moment = host.server.addMoment(MemberInfoManager.getInstance().id, "推送的动态")
        // The peer likes the member's moment, so a like waits for the message tab.
        peer.send("POST", "/main/v1/like", """{"targetType":2,"targetId":"$moment","like":true}""")

        // There are three rounds: a like with home open, a comment after going back to the home
        // tab, and a like again after a restart with no screen open.
        for ((step, type) in listOf("create_like", "create_comment", "create_like").withIndex()) {
            when (step) {
                1 -> { // back on 首页 after the message tab was seen; a peer comments meanwhile
                    host.top().findViewById<View>(R.id.tab_home).tap()
                    peer.send("POST", "/main/v1/comment/comment", """{"type":3,"targetId":"$moment","comment":"推送后的评论"}""")
                }
                2 -> { // started again while the like is unread, then left: no screen open
                    // Restarts and waits for the like's unread count to rise above zero, then
                    // stops, so the tap arrives with counts waiting and nothing open.
                    host.restart().runUntil { NotificationCounter.getInstance().getCount(type) > 0 }
                    host.stop()
                }
            }
            open("jss://app/home/open?type=$type")
            val home = host.top() as HomeActivity
            // Every round must land on HomeActivity with the pager on item 2.
            assertEquals(host.describe(), 2, home.findViewById<ViewPager>(R.id.view_pager).currentItem)
            val messages = home.supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
            // Comments are on message tab 0 and likes on tab 1; for example, create_comment gives
            // 0 and expects the peer's comment text.
            val page = if (type == "create_comment") 0 else 1
            assertEquals(host.describe(), page, messages.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
            val event = if (page == 0) "推送后的评论" else "赞了你的动态"
            host.runUntil { event in host.describe() }
            assertTrue(host.describe(), event in host.describe())
        }
    }

    /** 编辑资料, opened from 我的: the 手机号 row shows the member's phone number. */
    @Test
    fun profileShowsThePhoneNumber() {
        // Signs in with the given phone and waits for HomeActivity to be on top.
        host.signIn("13624000003").runUntil { host.top() is HomeActivity }
        val home = host.top()
        home.findViewById<View>(R.id.tab_me).tap()
        host.run(500)
        (home.window.decorView.withText("编辑资料")!!.parent as View).tap()
        // The parent of the 编辑资料 text is what gets tapped, and the wait is for a different screen
        // on top.
        host.runUntil { host.top() !== home }
        val row = host.top().findViewById<View>(R.id.item_mobile)
        // texts(row) must give the label and then the number, in order.
        host.runUntil { "13624000003" in host.texts(row) }
        assertEquals(host.describe(), listOf("手机号", "13624000003"), host.texts(row))
    }

    /** WeChat's pay callback screen hands its intent on and closes. */
    @Test
    fun payCallbackCloses() {
        host.start().run(500)
        // The screen is built and set up directly with an empty intent, and it must already be
        // finishing once setup returns.
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
    }
}
