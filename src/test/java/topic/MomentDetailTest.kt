package topic

import android.view.View
import app.login.MemberInfoManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soltetia.jss.R
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MomentDetailTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** A moment row on home opens the moment's detail. */
    @Test
    fun momentRowOpensDetail() {
        val poster = host.server.addMember("13700000021", "小周", "1990-01-01")
        host.server.addMoment(poster, "今晚的本太烧脑了", "t1")
        host.signIn()
        host.runUntil { host.top().window.decorView.withText("今晚的本太烧脑了") != null }
        var row: View = host.top().window.decorView.withText("今晚的本太烧脑了")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        host.runUntil { host.describe().contains("MomentDetailFragment") }.run(1000)
        val screen = host.describe()
        assertTrue(screen, screen.contains("MomentDetailFragment") && screen.contains("今晚的本太烧脑了"))
    }

    /** One's own moment on home: the row's more menu deletes it on the server and the list drops it. */
    @Test
    fun ownMomentDeletedFromRow() {
        host.signIn()
        host.server.addMoment(MemberInfoManager.getInstance().getExpireTime(), "这条发错了")
        val nav = host.top().findViewById<BottomNavigationView>(R.id.navigation_view)
        nav.findViewById<View>(nav.selectedItemId).performClick() // re-selecting the tab reloads it
        host.runUntil { host.top().window.decorView.withText("这条发错了") != null }
        var row: View = host.top().window.decorView.withText("这条发错了")!!
        while (row.findViewById<View>(R.id.more_settings) == null) row = row.parent as View
        row.findViewById<View>(R.id.more_settings).performClick()
        host.run(300).dialog()!!.findViewById<View>(R.id.item_delete).performClick()
        host.runUntil { ShadowToast.getTextOfLatestToast() == "已删除" }
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        host.runUntil { host.top().window.decorView.withText("这条发错了") == null }
        assertNull(host.describe(), host.top().window.decorView.withText("这条发错了"))
    }
}
