/*
 * Checks how a moment is shown and acted on, from a home row and from its detail screen. Members
 * and moments are added to the server before sign-in so that home loads them. Views are then
 * reached by their text with withText and rowWith from Views.kt. They are pressed with tap, which
 * refuses hidden or zero-sized views. Each action is followed by host.runUntil on a server body, a
 * toast or screen text. The like request bodies are checked alongside the counts the screen shows.
 */
package topic

import android.view.View
import android.widget.TextView
import app.login.MemberInfoManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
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

    /**
     * A moment row on home opens the moment's detail, whose header acts as the row: its like icon likes the moment (the
     * bottom bar shows it, and the bar's like unlikes it on both), its more menu offers only share and report (another's
     * moment), its comment icon and count open the comment box and its text nothing, its avatar opens the poster's page.
     */
    @Test
    fun momentRowOpensDetail() {
        val poster = host.server.addMember("13700000021", "小周", "1990-01-01")
        // The returned id must appear in the like request body below.
        val id = host.server.addMoment(poster, "今晚的本太烧脑了", "t1")
        host.signIn()
        host.runUntil { host.top().window.decorView.withText("今晚的本太烧脑了") != null }
        var row: View = host.top().window.decorView.withText("今晚的本太烧脑了")!!
        // The text view itself has no click listener, so this climbs parents to the first that has
        // one and treats it as the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The extra run(1000) lets the detail fill its header after the fragment appears.
        host.runUntil { host.describe().contains("MomentDetailFragment") }.run(1000)
        val screen = host.describe()
        assertTrue(screen, screen.contains("MomentDetailFragment") && screen.contains("今晚的本太烧脑了"))
        val detail = host.top()
        detail.findViewById<View>(R.id.like_icon).tap()
        // The ?. keeps the wait going while no like has been sent yet; it ends on a like naming
        // this moment.
        host.runUntil { host.server.lastBody("/main/v1/like")?.contains(id) == true }
        assertTrue(host.server.lastBody("/main/v1/like")!!.contains("\"like\":true"))
        val bar = detail.findViewById<View>(R.id.detail_bottom_bar)
        // The bottom bar follows the header's like: from zero, one like makes its count 1.
        host.runUntil { bar.findViewById<TextView>(R.id.zan_count).text.toString() == "1" }
        assertEquals("1", bar.findViewById<TextView>(R.id.zan_count).text.toString())
        bar.findViewById<View>(R.id.zan_group).tap()
        // Unliking from the bar must reset the header's action_text too, so both views show the
        // same like state.
        host.runUntil { detail.findViewById<TextView>(R.id.action_text).text.toString() == "0" }
        assertTrue(host.server.lastBody("/main/v1/like")!!.contains("\"like\":false"))
        assertEquals("0", bar.findViewById<TextView>(R.id.zan_count).text.toString())
        assertEquals("0", detail.findViewById<TextView>(R.id.action_text).text.toString())
        detail.findViewById<View>(R.id.more_settings).tap()
        host.run(300)
        // The exact list and order: another member's moment offers the share targets and 举报, never
        // 删除.
        assertEquals(listOf("微信", "朋友圈", "复制链接", "举报"), host.texts(host.dialog()!!.window!!.decorView))
        host.dialog()!!.dismiss()
        for (opener in listOf(R.id.action_icon, R.id.comment_count)) { // the comment box, not a second detail
            detail.findViewById<View>(opener).tap()
            // The post_button shows that the dialog is the comment box, and host.top() === detail
            // that no new screen opened.
            assertTrue(host.describe(), host.run(300).dialog()?.findViewById<View>(R.id.post_button) != null && host.top() === detail)
            host.dialog()!!.dismiss()
            // Spaces this opener's tap from the next by more than half a second, as the other
            // tests do before repeated taps.
            Thread.sleep(510)
        }
        detail.findViewById<View>(R.id.content_layout).tap()
        // A tap on the text must open no dialog and leave the detail on top.
        assertTrue(host.describe(), host.run(300).top() === detail && host.dialog() == null)
        detail.findViewById<View>(R.id.avatar).tap()
        host.runUntil { host.describe().contains("MeFragment") }
        assertTrue(host.describe(), host.describe().contains("MeFragment"))
    }

    /**
     * One's own moment on home: the row's more menu (share and delete only) deletes it on the server and the list drops
     * it; a delete from the moment's detail closes the detail.
     */
    @Test
    fun ownMomentDeletedFromRow() {
        // Signed in first so that MemberInfoManager holds the member's id, which makes both
        // moments one's own.
        host.signIn()
        host.server.addMoment(MemberInfoManager.getInstance().id, "这条也删掉")
        host.server.addMoment(MemberInfoManager.getInstance().id, "这条发错了")
        val nav = host.top().findViewById<BottomNavigationView>(R.id.navigation_view)
        nav.findViewById<View>(nav.selectedItemId).performClick() // re-selecting the tab reloads it
        host.runUntil { host.top().window.decorView.withText("这条发错了") != null }
        // rowWith climbs from the text to the nearest ancestor holding a more_settings button, so
        // the menu opened belongs to this moment and not a neighbour.
        val row = host.top().window.decorView.withText("这条发错了")!!.rowWith(R.id.more_settings)
        row.findViewById<View>(R.id.more_settings).tap()
        // 删除 in place of 举报 marks the menu of one's own moment.
        assertEquals(listOf("微信", "朋友圈", "复制链接", "删除"), host.texts(host.run(300).dialog()!!.window!!.decorView))
        host.dialog()!!.findViewById<View>(R.id.item_delete).tap()
        host.runUntil { ShadowToast.getTextOfLatestToast() == "已删除" }
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        // The toast may come before the list drops the row, so the row's removal is waited for on
        // its own.
        host.runUntil { host.top().window.decorView.withText("这条发错了") == null }
        assertNull(host.describe(), host.top().window.decorView.withText("这条发错了"))

        // The detail is opened by tapping the text's direct parent.
        host.top().window.decorView.withText("这条也删掉")!!.let { (it.parent as View).tap() }
        host.runUntil { host.top() !is HomeActivity }.run(500)
        host.top().findViewById<View>(R.id.more_settings).tap()
        // Clears the first delete's toast, so the check below passes only if this delete shows its
        // own.
        ShadowToast.reset()
        host.run(300).dialog()!!.findViewById<View>(R.id.item_delete).tap()
        host.runUntil { host.top() is HomeActivity }
        // Being back on HomeActivity shows the detail closed itself after the delete.
        assertTrue(host.describe(), host.top() is HomeActivity && ShadowToast.getTextOfLatestToast() == "已删除")
    }

    /** Another member's moment on home: its like icon, shown, likes it on the server and the row counts it. */
    @Test
    fun momentLikedFromRow() {
        val poster = host.server.addMember("13700000022", "小吴", "1990-01-01")
        host.server.addMoment(poster, "求推荐恐怖本")
        host.signIn()
        host.runUntil { host.top().window.decorView.withText("求推荐恐怖本") != null }
        val row = host.top().window.decorView.withText("求推荐恐怖本")!!.rowWith(R.id.like_icon)
        row.findViewById<View>(R.id.like_icon).tap()
        // After the request arrives, run(500) more so the row's count can change before it is
        // read.
        host.runUntil { host.server.lastBody("/main/v1/like") != null }.run(500)
        val body = host.server.lastBody("/main/v1/like")!!
        // targetType is the number 2 here, while share bodies name their target with text such as
        // member or topic.
        assertTrue(body, body.contains("\"like\":true") && body.contains("\"targetType\":2"))
        // The count is read from the row found before the tap, so the row must be updated in
        // place.
        assertEquals("1", row.findViewById<android.widget.TextView>(R.id.action_text).text.toString())
    }
}
