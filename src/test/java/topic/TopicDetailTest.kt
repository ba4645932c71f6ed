package topic

import com.soltetia.jss.R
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

    private fun openTopicFromHome(name: String) {
        host.signIn()
        host.runUntil { host.top().window.decorView.withText("#$name") != null }
        host.top().window.decorView.withText("#$name")!!.performClick()
        host.runUntil { host.describe().contains("TopicDetailFragment") }.run(1000)
    }

    /** A topic chip on home opens the topic: its name, description and moments. */
    @Test
    fun homeChipOpensTopicWithItsMoments() {
        val poster = host.server.addMember("13700000001", "阿福", "1990-01-01")
        host.server.addMoment(poster, "周末推理局三缺一", "t2")
        openTopicFromHome("推理达人")
        val screen = host.describe()
        assertTrue(screen, screen.contains("TopicDetailFragment"))
        assertTrue(screen, screen.contains("晒出你的推理过程。"))
        assertTrue(screen, screen.contains("周末推理局三缺一"))
    }

    /** The member group on the topic opens its rank: the podium names the members by moment count; the degree button shows its page. */
    @Test
    fun memberGroupOpensRankPodium() {
        val first = host.server.addMember("13700000011", "头名", "1990-01-01")
        val second = host.server.addMember("13700000012", "次名", "1990-01-01")
        repeat(3) { host.server.addMoment(first, "新手第${it}问", "t3") }
        host.server.addMoment(second, "新手一答", "t3")
        openTopicFromHome("新手入坑")
        host.top().findViewById<android.view.View>(R.id.analytics_layout).performClick()
        host.runUntil { host.describe().contains("RankFragment") }.run(1000)
        val screen = host.describe()
        assertTrue(screen, screen.contains("头名") && screen.contains("次名"))
        host.top().findViewById<android.view.View>(R.id.degree_button).performClick()
        val page = host.run(500).dialog()!!.findViewById<android.webkit.WebView>(R.id.webview)
        assertEquals("https://social-h5.example/about/degree", shadowOf(page).lastLoadedUrl)
    }
}
