package home

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.comment3.PostCommentFragment
import moment.PostMomentFragment
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Logging in lands on the home screen with its four tabs. */
    @Test
    fun signInLandsOnHome() {
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top()
        assertTrue(host.describe(), home is HomeActivity)
        val tabs = home.findViewById<BottomNavigationView>(R.id.navigation_view).menu
        assertEquals(listOf("首页", "剧本", "消息", "我的"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }

    /** Re-selecting the home tab reloads the feed (another member's new moment shows); back twice leaves the app. */
    @Test
    fun reselectRefreshesAndBackTwiceExits() {
        val other = Peer(host.server, "发动态")
        other.send("POST", "/main/v1/moment", """{"content":"早先的动态"}""")
        host.signIn().runUntil { "早先的动态" in host.describe() }
        val home = host.top()
        other.send("POST", "/main/v1/moment", """{"content":"刚发的新动态"}""")
        home.findViewById<View>(R.id.tab_home).performClick()
        host.runUntil { "刚发的新动态" in host.describe() }
        assertTrue(host.describe(), "刚发的新动态" in host.describe())
        home.onBackPressed()
        host.run(100)
        assertTrue(host.describe(), !home.isFinishing && ShadowToast.getTextOfLatestToast() == "再按一次退出")
        home.onBackPressed()
        host.run(100)
        assertTrue(home.isFinishing)
    }

    /** The new-post menu's three entries open the moment editor and the drama / shop comment editors. */
    @Test
    fun newPostMenuOpensEditors() {
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top()
        for ((item, type) in listOf(R.id.item_1 to 0, R.id.item_2 to 1, R.id.item_3 to 2)) {
            home.findViewById<View>(R.id.new_post).performClick()
            host.run(500)
            host.dialog()!!.findViewById<View>(item).performClick()
            host.runUntil { host.top() !== home && host.dialog() == null }
            val editor = (host.top() as FragmentActivity).supportFragmentManager.fragments.first()
            if (type == 0) assertTrue(host.describe(), editor is PostMomentFragment)
            else assertEquals(host.describe(), type, (editor as PostCommentFragment).requireArguments().getInt("comment_type"))
            host.top().finish()
            host.run(300)
            Thread.sleep(510)
        }
    }
}
