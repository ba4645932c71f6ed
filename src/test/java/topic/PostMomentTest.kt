/*
 * Exercises the screen for posting a moment, which openPost reaches from home's new-post menu.
 * openPost can first save a draft under MOMENT_DRAFT in AppSettings, so the screen opens filled
 * from it. Tests fill the text, add topics through the topic sheet and add a picture through an
 * answered picker intent. They then press post and compare the server's last body on the moment
 * path with the body from before the press. ShadowToast carries the refusals: empty text, a topic
 * already added and a fourth topic.
 */
package topic

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.setting.AppSettings
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.soltetia.jss.R
import com.soltetia.jss.business.image.ImagePreviewActivity
import host.AppHost
import host.picture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PostMomentTest {
    private val host = AppHost()
    /**
     * The endpoint whose last request body each test compares before and after posting.
     */
    private val path = "/main/v1/moment"

    @After
    fun stop() = host.stop()

    /** Home's new-post menu opens the post screen (with this draft saved before). */
    private fun openPost(draft: String? = null) {
        host.signIn()
        // Saved before the screen opens, so the tests depend on the post screen reading
        // MOMENT_DRAFT as it starts; a null draft leaves the settings untouched.
        draft?.let { AppSettings.putString("MOMENT_DRAFT", it) }
        host.top().findViewById<View>(R.id.new_post).performClick()
        // item_1 is the entry in the new-post menu that opens the moment screen.
        host.run(500).dialog()!!.findViewById<View>(R.id.item_1).performClick()
        // The extra run(500) lets the screen finish loading, draft included, after the fragment
        // appears.
        host.runUntil { host.describe().contains("PostMomentFragment") }.run(500)
    }

    private fun post() = host.top().findViewById<View>(R.id.post_button).performClick()

    /** Text and a recommended topic picked in the topic sheet are posted; the same topic picked again is refused. */
    @Test
    fun postsTextWithTopic() {
        openPost()
        host.top().findViewById<EditText>(R.id.post_moment_input).setText("今晚开一局，来人")
        (host.top().findViewById<View>(R.id.add_topic_tip).parent as View).performClick()
        host.runUntil { host.dialog()?.window?.decorView?.withText("#今日组局") != null }
        host.dialog()!!.window!!.decorView.withText("#今日组局")!!.performClick()
        host.runUntil { host.top().window.decorView.withText("#今日组局") != null }
        Thread.sleep(510)
        (host.top().findViewById<View>(R.id.add_topic_tip).parent as View).tap()
        host.runUntil { host.dialog()?.window?.decorView?.withText("#今日组局") != null }
        host.dialog()!!.window!!.decorView.withText("#今日组局")!!.tap()
        host.runUntil { ShadowToast.getTextOfLatestToast() == "话题已添加" }
        assertEquals("话题已添加", ShadowToast.getTextOfLatestToast())
        // The body from before posting, so the wait below ends only on a new request.
        val before = host.server.lastBody(path)
        post()
        host.runUntil { host.server.lastBody(path) != before }
        val body = host.server.lastBody(path)
        // Splitting on the topic's id gives exactly two parts only when "id":"t1" occurs once, so
        // the refused duplicate was not sent.
        assertTrue(body, body.contains("今晚开一局，来人") && body.split("\"id\":\"t1\"").size == 2)
        host.runUntil { ShadowToast.getTextOfLatestToast() == "发表动态成功！" }
        assertEquals("发表动态成功！", ShadowToast.getTextOfLatestToast())
    }

    /** Without text nothing is sent. */
    @Test
    fun emptyTextIsRefused() {
        openPost()
        val before = host.server.lastBody(path)
        post()
        host.run(500)
        // The no-content hint from resources is shown as a toast, and the unchanged body proves no
        // request went out.
        assertEquals(host.top().getString(R.string.comment_post_hint_no_content), ShadowToast.getTextOfLatestToast())
        assertEquals(before, host.server.lastBody(path))
    }

    /** A name no topic holds yet, searched in the topic sheet, is created as the third topic; a fourth is refused. */
    @Test
    fun newTopicCreatedFourthRefused() {
        // The draft already holds two topics, so the created topic is the third and the next
        // attempt is the fourth.
        openPost("""{"content":"草稿","topicList":[{"id":"t1","name":"今日组局"},{"id":"t2","name":"推理达人"}]}""")
        host.runUntil { host.top().window.decorView.withText("#推理达人") != null }
        val add = host.top().findViewById<View>(R.id.add_topic_tip).parent as View
        add.performClick()
        host.runUntil { host.dialog()?.findViewById<EditText>(R.id.edittext) != null }
        host.dialog()!!.findViewById<EditText>(R.id.edittext).setText("周末车队")
        // A name that no topic holds makes the sheet offer 新话题; its parent is the clickable entry.
        host.runUntil { host.dialog()?.window?.decorView?.withText("新话题") != null }
        (host.dialog()!!.window!!.decorView.withText("新话题")!!.parent as View).performClick()
        host.runUntil { host.top().window.decorView.withText("#周末车队") != null }
        // The topic endpoint got the new name, so the topic was created on the server before it
        // appeared on the post screen.
        assertTrue(host.describe(), host.server.lastBody("/main/v1/topic").contains("周末车队"))
        assertTrue(host.describe(), host.top().window.decorView.withText("#周末车队") != null)
        Thread.sleep(510)
        // The same control captured earlier; at three topics it shows the limit toast instead of
        // the sheet.
        add.performClick()
        host.run(300)
        assertEquals("最多只能添加3个话题", ShadowToast.getTextOfLatestToast())
    }

    /**
     * A picked picture shows in the grid; tapped, it opens in the preview. Posted with a draft that an earlier failed
     * post left, the moment carries the picture once and none of the earlier upload's.
     */
    @Test
    fun pickedPictureOpensInPreview() {
        // The draft carries media from an earlier post; the final assertion requires that this
        // media is left out.
        openPost("""{"content":"带图的动态","mediaList":[{"url":"moment/earlier.png"}]}""")
        val post = host.top()
        // The parent of the 添加图片 label is the add cell, and the add cell's own parent is the grid.
        val add = post.window.decorView.withText("添加图片")!!.parent as View
        add.tap()
        host.run(200)
        // Answers the pick intent as a gallery would, with a picture generated by
        // picture("pick.png").
        shadowOf(post).receiveResult(shadowOf(post).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture("pick.png")))
        val grid = add.parent as ViewGroup
        // The grid must reach exactly two children, so the draft's earlier media adds no cell.
        host.runUntil { grid.childCount == 2 }
        (grid.getChildAt(0) as ViewGroup).getChildAt(0).tap()
        host.runUntil { host.top() is ImagePreviewActivity }
        val image = host.top().findViewById<SubsamplingScaleImageView>(R.id.subsampling_view)
        host.runUntil { image.sWidth > 0 }
        // sWidth and sHeight are the source image's pixel size as SubsamplingScaleImageView
        // decoded it; 0 means not yet decoded, hence the wait above.
        assertEquals(host.describe(), listOf(40, 30), listOf(image.sWidth, image.sHeight))

        host.top().onBackPressed()
        host.runUntil { host.top() === post }
        val before = host.server.lastBody(path)
        post.findViewById<View>(R.id.post_button).tap()
        host.runUntil { host.server.lastBody(path) != before }
        val body = host.server.lastBody(path)
        // Splitting on "url" gives two parts only when the body holds a single url, the new
        // picture's.
        assertTrue(body, "带图的动态" in body && "earlier.png" !in body && body.split("\"url\"").size == 2)
    }
}
