/*
 * Opens a topic's detail from its chip on home through openTopicFromHome, then checks what the
 * screen and its menus show. Moments are added under topic ids before sign-in so the topic's list
 * and its rank can count them. Sharing is checked on both ends: the shareContent body the server
 * got and the request last handed to the WeChat SDK.
 */
package topic

import android.view.View
import com.soltetia.jss.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicDetailTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Signs in, waits for the #name chip on home and opens it; the extra run(1000) lets the detail
     * finish loading before the test reads it.
     */
    private fun openTopicFromHome(name: String) {
        host.signIn()
        host.runUntil { host.top().window.decorView.withText("#$name") != null }
        host.top().window.decorView.withText("#$name")!!.performClick()
        host.runUntil { host.describe().contains("TopicDetailFragment") }.run(1000)
    }

    /** A topic chip on home opens the topic: its name, description and moments; 分享 → 微信 sends its link and earns the share's coins. */
    @Test
    fun homeChipOpensTopicWithItsMoments() {
        val poster = host.server.addMember("13700000001", "阿福", "1990-01-01")
        // t2 ties this moment to the topic opened below, whose share body also names t2.
        host.server.addMoment(poster, "周末推理局三缺一", "t2")
        openTopicFromHome("推理达人")
        val screen = host.describe()
        assertTrue(screen, screen.contains("TopicDetailFragment"))
        assertTrue(screen, screen.contains("晒出你的推理过程。"))
        assertTrue(screen, screen.contains("周末推理局三缺一"))
        host.top().findViewById<View>(R.id.action_share).tap()
        host.run(300).dialog()!!.findViewById<View>(R.id.item_wechat).tap()
        host.runUntil { host.describe().contains(" + 5") }
        assertTrue(host.describe(), host.describe().contains(" + 5"))
        assertEquals("""{"targetType":"topic","targetId":"t2"}""", host.server.lastBody("/main/v1/activity/shareContent"))
        // The last request handed to WXAPIFactory must be a web-page message; its URL must end
        // with the topic's path.
        val sent = (WXAPIFactory.getLastReq() as SendMessageToWX.Req).message.mediaObject as WXWebpageObject
        assertTrue(sent.webpageUrl, sent.webpageUrl.endsWith("/topicDetail/t2"))
    }

    /** The member group on the topic opens its rank: the podium names the members by moment count; the degree button shows its page. */
    @Test
    fun memberGroupOpensRankPodium() {
        val first = host.server.addMember("13700000011", "头名", "1990-01-01")
        val second = host.server.addMember("13700000012", "次名", "1990-01-01")
        // Three moments for first and one for second, so first has the higher moment count.
        repeat(3) { host.server.addMoment(first, "新手第${it}问", "t3") }
        host.server.addMoment(second, "新手一答", "t3")
        openTopicFromHome("新手入坑")
        host.top().findViewById<android.view.View>(R.id.analytics_layout).performClick()
        host.runUntil { host.describe().contains("RankFragment") }.run(1000)
        val screen = host.describe()
        assertTrue(screen, screen.contains("头名") && screen.contains("次名"))
        host.top().findViewById<android.view.View>(R.id.degree_button).performClick()
        val page = host.run(500).dialog()!!.findViewById<android.webkit.WebView>(R.id.webview)
        // The degree page is a fixed URL loaded into the dialog's WebView, read back from
        // Robolectric's shadow.
        assertEquals("https://social-h5.example/about/degree", shadowOf(page).lastLoadedUrl)
    }
}
