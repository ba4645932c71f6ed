/*
 * Drives the app under Robolectric against host.server. A Peer posts a comment on drama d1, and
 * the signed-in member opens that drama's detail and uses the comment row's share menu twice. The
 * first pass reports the comment and checks the report request body and the confirmation toast.
 * The second pass copies the comment's link and checks the clipboard. Both passes go through the
 * local menu helper, which needs the row to have been found first.
 */
package comment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import home.Peer
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import swipe.NavigationHelper
import topic.withText

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Another member's comment on a drama: its row's menu reports it with a reason and copies its link. */
    @Test
    fun reportAndCopyLinkFromCommentRow() {
        Peer(host.server, "路人甲").send("POST", "/main/v1/comment/comment", """{"targetId":"d1","type":1,"comment":"结局太仓促了","score":30}""")
        // The server assigns the comment's id. Taking the last comment with this content picks the
        // one this test just posted, even if older comments share the same text.
        val id = host.server.comments().last { it["content"] == "结局太仓促了" }["id"]
        host.signIn().runUntil { runCatching { host.top() }.isSuccess }
        NavigationHelper.navigate(ARouter.getInstance().build("/drama/detail").withString("drama_info", """{"id":"d1"}"""))
        host.runUntil { host.top().window.decorView.withText("结局太仓促了") != null }
        var row = host.top().window.decorView.withText("结局太仓促了")!!
        // Climbs from the text view up to the RecyclerView's direct child, so that share_icon is
        // looked up inside this comment's row only.
        while (row.parent !is RecyclerView) row = row.parent as View
        // Opens the row's share menu, waits for its dialog, taps the given entry, then runs again
        // so the entry's effect lands.
        fun menu(item: Int) {
            row.findViewById<View>(R.id.share_icon).performClick()
            host.run(300).dialog()!!.findViewById<View>(item).performClick()
            host.run(300)
        }

        menu(R.id.item_report)
        // Remembered so the wait below ends on a new report body, not one left over from before.
        val before = host.server.lastBody("/main/v1/report")
        host.dialog()!!.window!!.decorView.withText("人身攻击")!!.performClick()
        host.runUntil { host.server.lastBody("/main/v1/report") != before }
        val body = host.server.lastBody("/main/v1/report")
        assertTrue(body, body.contains("\"targetType\":3") && body.contains("\"targetId\":\"$id\"") && body.contains("人身攻击"))
        host.runUntil { ShadowToast.getTextOfLatestToast() == "举报已提交" }
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast())

        // Waits in real time, not on the host's clock, before the menu is opened a second time.
        Thread.sleep(510)
        menu(R.id.item_link)
        val clip = (host.top().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString(), clip.getItemAt(0).text.endsWith("/commentDetail/$id"))
    }
}
