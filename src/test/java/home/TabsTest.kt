package home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.profile.MessageFragment
import app.login.MemberInfoManager
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import home.Peer.Companion.call
import host.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** The drama tab lists drama comments from the server. */
    @Test
    fun integratedTabShowsComments() {
        val other = Peer(host.server, "剧评人")
        other.send("POST", "/main/v1/comment/comment", """{"type":1,"targetId":"d1","comment":"雾港好玩","score":40}""")
        host.signIn().runUntil { host.top() is HomeActivity }
        host.top().findViewById<View>(R.id.tab_integrated).performClick()
        host.runUntil { "雾港好玩" in host.describe() }
        assertTrue(host.describe(), "雾港好玩" in host.describe())
    }
}
