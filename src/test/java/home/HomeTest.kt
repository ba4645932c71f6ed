/*
 * Covers the home screen: its four tabs after sign-in, paging and reloading the moment feed, the
 * new-post menu, pull-to-refresh, reloading 我的 by re-selecting its tab, deleting one's own moment,
 * and that reload again after the activity is recreated. Peers post moments and server calls
 * change the member's data behind the screen's back, so each reload is proved by text that only
 * the new data carries. The tests wait on conditions over host.describe and views wherever they
 * can.
 */
package home

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import host.AppHost
import topic.tap
import topic.rowWith
import topic.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.comment3.PostCommentFragment
import moment.PostMomentFragment
import app.login.MemberInfoManager
import app.profile.HomeFragment
import app.profile.MeFragment
import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout
import home.Peer.Companion.call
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

    /** The home feed pages on to older moments; re-selecting the home tab reloads it (a new moment shows); back twice leaves the app. */
    @Test
    fun feedPagesReselectRefreshesAndBackTwiceExits() {
        val other = Peer(host.server, "发动态")
        // Posts eleven moments, i = 0..10. The oldest reads 最早的动态 and the newest 动态10, so 动态10 is
        // on the first page while 最早的动态 needs the second.
        for (i in 0..10) other.send("POST", "/main/v1/moment", """{"content":"${if (i == 0) "最早的动态" else "动态$i"}"}""")
        host.signIn().runUntil { "动态10" in host.describe() }
        val home = host.top()
        val feed = home.findViewById<View>(R.id.moment_list).findViewById<RecyclerView>(R.id.list_view)
        host.runUntil { feed.adapter!!.itemCount > 10 } // the second page, from the first one's cursor
        feed.scrollToPosition(10) // this test's earliest moment: older ones of other tests follow it
        host.runUntil { "最早的动态" in host.describe() }
        assertTrue(host.describe(), "最早的动态" in host.describe())
        feed.scrollToPosition(0)
        other.send("POST", "/main/v1/moment", """{"content":"刚发的新动态"}""")
        // Re-selecting the current home tab, rather than pulling, is what must reload the feed
        // here.
        home.findViewById<View>(R.id.tab_home).performClick()
        host.runUntil { "刚发的新动态" in host.describe() }
        assertTrue(host.describe(), "刚发的新动态" in host.describe())
        // The first back press only shows the toast and keeps the activity; the second, soon
        // after, must finish it.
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
        // Pairs each menu item with its expected editor: item_1 opens the moment editor, and items
        // 2 and 3 open the comment editor with comment_type 1 and 2.
        for ((item, type) in listOf(R.id.item_1 to 0, R.id.item_2 to 1, R.id.item_3 to 2)) {
            home.findViewById<View>(R.id.new_post).performClick()
            host.run(500)
            host.dialog()!!.findViewById<View>(item).performClick()
            // Also waits for the menu dialog to be gone, so that the next round's dialog() finds
            // the fresh menu.
            host.runUntil { host.top() !== home && host.dialog() == null }
            val editor = (host.top() as FragmentActivity).supportFragmentManager.fragments.first()
            if (type == 0) assertTrue(host.describe(), editor is PostMomentFragment)
            else assertEquals(host.describe(), type, (editor as PostCommentFragment).requireArguments().getInt("comment_type"))
            host.top().finish()
            host.run(300)
            // A real-time pause between rounds, separate from the host's clock.
            Thread.sleep(510)
        }
    }

    /**
     * A pull on the home feed reloads it (a new moment shows); re-selecting 我的 reloads the page and its spinner ends;
     * my moment deleted from its 全部 list leaves the list, and the home screen stays. Turned, the screen has each tab
     * once, and 我的 re-selected still reloads.
     */
    @Test
    fun homePullAndMeReselectReload() {
        val other = Peer(host.server, "下拉")
        other.send("POST", "/main/v1/moment", """{"content":"下拉之前"}""")
        host.signIn().runUntil { "下拉之前" in host.describe() }
        val home = host.top() as FragmentActivity
        other.send("POST", "/main/v1/moment", """{"content":"下拉之后"}""")
        // The pull is made on the HomeFragment's detail_scrollview.
        host.pull(home.supportFragmentManager.fragments.first { it is HomeFragment }.requireView().findViewById(R.id.detail_scrollview))
        host.runUntil { "下拉之后" in host.describe() }
        assertTrue(host.describe(), "下拉之后" in host.describe())

        home.findViewById<View>(R.id.tab_me).tap()
        host.runUntil { "tester" in host.describe() }
        // Renames the member on the server with the member's own token, so only a reload from the
        // server can show 改了名.
        host.server.call("PUT", "/main/v1/member/info", """{"nickname":"改了名"}""", MemberInfoManager.getInstance().copyMemberInfo().token)
        // Adds a moment for the signed-in member directly on the server; it is deleted from the 全部
        // list below.
        host.server.addMoment(MemberInfoManager.getInstance().id, "全部里删掉")
        val me = home.supportFragmentManager.fragments.first { it is MeFragment }.requireView()
        // MeFragment's root view is a RefreshableCoordinatorLayout, and its refreshView is the
        // spinner that must be GONE once the reload ends.
        val spinner = (me as RefreshableCoordinatorLayout).refreshView
        home.findViewById<View>(R.id.tab_me).tap()
        host.runUntil { "改了名" in host.describe() && spinner.visibility == View.GONE }
        assertTrue(host.describe(), "改了名" in host.describe() && spinner.visibility == View.GONE)

        host.runUntil { me.withText("全部里删掉") != null }
        // rowWith climbs to the row that holds more_settings, so the menu opened belongs to this
        // moment.
        me.withText("全部里删掉")!!.rowWith(R.id.more_settings).findViewById<View>(R.id.more_settings).tap()
        host.run(300).dialog()!!.findViewById<View>(R.id.item_delete).tap()
        host.runUntil { me.withText("全部里删掉") == null }
        // Deleting must keep the home screen on top and show the 已删除 toast.
        assertTrue(host.describe(), host.top() === home && ShadowToast.getTextOfLatestToast() == "已删除")
        assertNull(host.describe(), me.withText("全部里删掉"))

        // turned: the tabs come back once each, and 我的 re-selected still reloads
        val turned = host.recreate().run(500).top() as FragmentActivity
        // Exactly one MeFragment means the tab fragments were not added a second time.
        assertEquals(host.describe(), 1, turned.supportFragmentManager.fragments.count { it is MeFragment })
        host.server.call("PUT", "/main/v1/member/info", """{"nickname":"转过来"}""", MemberInfoManager.getInstance().copyMemberInfo().token)
        turned.findViewById<View>(R.id.tab_me).tap()
        host.runUntil { "转过来" in host.describe() }
        assertTrue(host.describe(), "转过来" in host.describe())
    }
}
