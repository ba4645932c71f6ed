/*
 * Robolectric tests of posting, viewing, liking, replying to, deleting and drafting comments. Each
 * test signs in through its own AppHost, opens screens with NavigationHelper.navigate on ARouter
 * paths, and drives the views directly. It then checks the records the host's server keeps,
 * through comments(), as well as the screen. host.describe() is used as the failure message, so a
 * failed assertion shows the screen.
 */
package comment

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import app.gallery.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import host.AppHost
import host.picture
import topic.tap
import topic.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import swipe.NavigationHelper

@RunWith(RobolectricTestRunner::class)
class CommentTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Minimal drama JSON, holding only id and name, passed as the post screen's target_info.
     */
    private val drama = """{"id":"d1","name":"雾港疑云"}"""

    private fun openPost() {
        NavigationHelper.navigate(ARouter.getInstance().build("/comment/post").withInt("comment_type", 1)
            .withString("target_info", drama).withBoolean("target_changable", false))
        host.runUntil { host.top().findViewById<View>(R.id.post_button) != null }
        // On failure the message lists each tracked activity's class and finishing flag, followed
        // by the screen description.
        assertTrue(host.activities.joinToString { it.javaClass.simpleName + it.isFinishing } + "\n" + host.describe(),
            host.top().findViewById<View>(R.id.post_button) != null)
    }

    /** From a drama without roles (山村老宅, 独家): its 写点评 opens the editor, the 独家 tag shows. */
    private fun writeFromDramaDetail() {
        NavigationHelper.navigate(ARouter.getInstance().build("/drama/detail").withString("drama_info", """{"id":"d4"}"""))
        // Waits for the drama's name to appear, then runs 300 more, before looking up the write
        // button by its label.
        host.runUntil { "山村老宅" in host.describe() }.run(300)
        val write = host.top().window.decorView.withText(RuntimeEnvironment.getApplication().getString(R.string.drama_detail_write_comment))!!
        assertTrue(host.describe(), host.top().findViewById<View>(R.id.special_tag).isShown)
        (write.parent as View).tap()
        host.runUntil { host.top().findViewById<View>(R.id.post_button) != null }
        assertTrue(host.describe(), host.top().findViewById<View>(R.id.post_button) != null)
    }

    /**
     * Depth-first search that includes root itself and returns matches in pre-order. For a layout
     * holding one RatingBar, asking for RatingBar gives a one-element list. A non-ViewGroup that
     * does not match gives an empty list.
     */
    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else emptyList()

    /**
     * Every comment the server holds with exactly this content, including ones later flagged
     * deleted.
     */
    private fun comments(content: String) = host.server.comments().filter { it["content"] == content }

    /** Post a drama comment, written from the drama's detail, with 4 stars and two pictures; its detail screen then shows it, likes and deletes it. */
    @Test
    fun postThenLikeAndDeleteOnDetail() {
        // top() is wrapped in runCatching, so the wait ends once it returns an activity without
        // throwing.
        host.signIn().runUntil { runCatching { host.top() }.isSuccess }
        writeFromDramaDetail()
        val post = host.top()
        // single() requires exactly one RatingBar in the rating group. Four stars are later stored
        // as score 40.
        find(post.findViewById(R.id.rating_group), RatingBar::class.java).single().rating = 4f
        find(post.window.decorView, EditText::class.java).first().setText("线索很扎实")
        // Clicking the icon's parent starts the picture picker for a result.
        post.findViewById<View>(R.id.action_icon).parent.let { (it as View).performClick() }
        host.run(200)
        val pick = shadowOf(post).nextStartedActivityForResult
        val data = Intent().apply {
            // Two picture URIs in one ClipData, the shape a multi-select result takes. Two pics
            // are asserted afterwards.
            clipData = ClipData.newRawUri("", picture("a.png")).apply { addItem(ClipData.Item(picture("b.png"))) }
        }
        // The result is delivered against the exact intent the post screen started.
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, data)
        host.run(1000)
        post.findViewById<View>(R.id.post_button).performClick()
        // Waits until the post screen begins finishing after the post button is pressed.
        host.runUntil { post.isFinishing }
        val posted = comments("线索很扎实").single()
        assertEquals(40, posted["score"])
        assertEquals(2, (posted["pics"] as List<*>).size)
        assertEquals(1, posted["type"])

        assertEquals("d4", posted["targetId"])
        // Minimal comment JSON for the detail route, carrying the server-assigned id of the posted
        // comment.
        val info = """{"id":"${posted["id"]}","member":{},"targetId":"d4","type":1}"""
        NavigationHelper.navigate(ARouter.getInstance().build("/comment/detail").withString("comment_info", info))
        host.run(1500)
        val detail = host.top()
        assertTrue(host.describe(), host.describe().contains("线索很扎实"))
        detail.findViewById<View>(R.id.comment_bar_input).performClick()
        host.run(300)
        host.dialog()!!.findViewById<EditText>(R.id.edittext).setText("同意，第三幕最妙")
        host.dialog()!!.findViewById<View>(R.id.post_button).performClick()
        host.runUntil { comments("同意，第三幕最妙").isNotEmpty() }
        // The reply is stored under the posted comment, with that comment's id as its rootId.
        assertEquals(posted["id"], comments("同意，第三幕最妙").single()["rootId"])
        host.runUntil { host.describe().contains("同意，第三幕最妙") }
        assertTrue(host.describe(), host.describe().contains("同意，第三幕最妙"))
        detail.findViewById<View>(R.id.zan_group).performClick()
        host.runUntil { comments("线索很扎实").single()["likes"] == 1 }
        assertEquals(1, comments("线索很扎实").single()["likes"])
        host.run(600)
        // Real time, not host time, separates the two like taps, the same 510 ms pause used before
        // repeated login taps.
        Thread.sleep(510)
        detail.findViewById<View>(R.id.zan_group).performClick()
        // The second tap undoes the like, bringing the count back to zero.
        host.runUntil { comments("线索很扎实").single()["likes"] == 0 }
        assertEquals(0, comments("线索很扎实").single()["likes"])

        detail.findViewById<View>(R.id.share_icon).performClick()
        host.run(300)
        // The share icon's menu offers delete, which opens a dialog confirmed through its confirm
        // text.
        host.dialog()!!.findViewById<View>(R.id.item_delete).performClick()
        host.run(300)
        find(host.dialog()!!.window!!.decorView, android.widget.TextView::class.java)
            .first { it.text == RuntimeEnvironment.getApplication().getString(R.string.input_dialog_confirm) }.performClick()
        // Deletion is a flag on the stored comment, which comments() still finds.
        host.runUntil { comments("线索很扎实").single()["deleted"] == true }
        assertEquals(host.describe(), true, comments("线索很扎实").single()["deleted"])
    }

    /** A comment deleted meanwhile (code 10009) closes its detail screen once the dialog is confirmed. */
    @Test
    fun deletedCommentClosesDetail() {
        host.signIn().runUntil { runCatching { host.top() }.isSuccess }
        // The id gone matches no stored comment, so loading the detail brings up the
        // deleted-content dialog.
        NavigationHelper.navigate(ARouter.getInstance().build("/comment/detail")
            .withString("comment_info", """{"id":"gone","member":{},"targetId":"d1","type":1}"""))
        host.runUntil { host.describe().contains("dialog: ") }
        val detail = host.top()
        assertTrue(host.describe(), host.describe().contains("内容已删除"))
        find(host.dialog()!!.window!!.decorView, android.widget.TextView::class.java)
            .first { it.text == RuntimeEnvironment.getApplication().getString(R.string.input_dialog_confirm) }.performClick()
        host.run(300)
        // Confirming the dialog finishes the detail activity.
        assertTrue(detail.isFinishing)
    }

    /** Leaving a written comment and choosing to keep it offers the text again on the next visit. */
    @Test
    fun draftKeptAndRestored() {
        host.signIn().runUntil { runCatching { host.top() }.isSuccess }
        openPost()
        find(host.top().window.decorView, EditText::class.java).first().setText("草稿一则")
        // Pressing back with unsent text asks whether to keep it, and the 保存 option keeps it.
        host.top().onBackPressed()
        host.run(300)
        find(host.dialog()!!.window!!.decorView, android.widget.TextView::class.java)
            .first { it.text == "保存" }.performClick()
        host.run(500)
        openPost()
        // The reopened editor's first EditText must hold the kept text.
        assertEquals(host.describe(), "草稿一则", find(host.top().window.decorView, EditText::class.java).first().text.toString())
    }
}
