/*
 * Robolectric tests of the drama, comment and shop detail screens. openWithComment signs in and
 * posts one comment straight through CommentApi, so the comment exists before the screen loads. It
 * then navigates to the detail route with minimal JSON. The tests wait for text from the server to
 * appear and check both the views and the server's stored comments.
 */
package comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.api.CommentApi
import app.comment2.PostCommentRequest
import app.databinding.CommentItemBinding2
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import home.Peer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import swipe.NavigationHelper
import topic.rowWith
import topic.tap
import topic.withText

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Signs in, has the member comment on a target, then opens the target's detail screen. */
    private fun openWithComment(type: Int, id: String, comment: String, path: String, key: String, json: String) {
        host.signIn().runUntil { runCatching { host.top() }.isSuccess }
        // The post goes through the API rather than the editor, with score 40 standing for a
        // four-star rating.
        runBlocking { CommentApi.api.postComment(PostCommentRequest(id, type, comment, "0", "0", 40, null, false)) }
        NavigationHelper.navigate(ARouter.getInstance().build(path).withString(key, json))
    }

    /**
     * True only when every given text appears in the host's description.
     */
    private fun shows(vararg texts: String) = texts.all { host.describe().contains(it) }

    /**
     * The first stored comment with this content; first() throws when there is none.
     */
    private fun comment(text: String) = host.server.comments().first { it["content"] == text }

    /** The comment row on the top screen that shows this text. */
    private fun row(text: String): View = host.top().window.decorView.withText(text)!!.rowWith(R.id.share_icon)

    /**
     * The drama from the server, the shops that run it and its comments; "want" reaches the server; my comment's row
     * counts its like and offers share and delete in its more menu.
     */
    @Test
    fun dramaDetailShowsDramaShopsAndComments() {
        openWithComment(1, "d1", "雾港值得二刷", "/drama/detail", "drama_info", """{"id":"d1","name":"雾港疑云"}""")
        host.runUntil { shows("六人本，硬核推理，线索层层嵌套。", "迷雾剧场·三里屯店", "雾港值得二刷") }
        assertTrue(host.describe(), shows("六人本，硬核推理，线索层层嵌套。", "迷雾剧场·三里屯店", "雾港值得二刷"))

        (host.top().findViewById<View>(R.id.want_text).parent as View).performClick()
        // The want request is found by its path, and its body must name the drama.
        host.runUntil { host.server.lastBody("/main/v1/dramaCollect/wantToPlay") != null }
        assertTrue(host.server.lastBody("/main/v1/dramaCollect/wantToPlay").orEmpty().contains("d1"))

        val row = row("雾港值得二刷")
        row.findViewById<View>(R.id.zan_group).tap()
        host.runUntil { row.findViewById<TextView>(R.id.zan_count).text.toString() == "1" }
        // One like on the server and the like icon switched to the filled drawable, checked as a
        // pair.
        assertEquals(listOf(1, R.drawable.ic_zan_filled), listOf(comment("雾港值得二刷")["likes"],
            shadowOf(row.findViewById<ImageView>(R.id.zan_icon).drawable).createdFromResId))
        row.findViewById<View>(R.id.share_icon).tap()
        // The more menu's texts in order, with delete last for the member's own comment.
        assertEquals(listOf("微信", "朋友圈", "复制链接", "删除"), host.texts(host.run(300).dialog()!!.window!!.decorView))
    }

    /** A comment's detail, opened from its row: a reply's 赞 likes the reply, the reply's nickname opens the replier's page. */
    @Test
    fun commentDetailReplyLikesAndOpensReplier() {
        // A second member on the same server, used to reply to the first member's comment.
        val peer = Peer(host.server, "回帖人")
        openWithComment(1, "d1", "雾港结局绝了", "/drama/detail", "drama_info", """{"id":"d1","name":"雾港疑云"}""")
        // The reply points at the comment through repliedRootId, set to the server-assigned id.
        peer.send("POST", "/main/v1/comment/comment", """{"type":1,"targetId":"d1","comment":"同感","repliedRootId":"${comment("雾港结局绝了")["id"]}"}""")
        host.runUntil { shows("雾港结局绝了") }
        row("雾港结局绝了").tap()
        host.runUntil { shows("CommentDetailFragment", "同感") }
        var view: View = host.top().window.decorView.withText("同感")!!
        // Climbs from the reply's text view to the nearest ancestor bound to CommentItemBinding2,
        // the root of the reply's item.
        while (DataBindingUtil.getBinding<CommentItemBinding2>(view) == null) view = view.parent as View
        val reply = DataBindingUtil.getBinding<CommentItemBinding2>(view)!!
        reply.likeText.tap()
        host.runUntil { reply.likeText.text.toString() == "1" }
        // The server records the like against the reply's own stored comment.
        assertEquals(1, comment("同感")["likes"])
        reply.nicknameText.tap()
        // Tapping the nickname must bring MeFragment up.
        host.runUntil { "MeFragment" in host.describe() }
        assertTrue(host.describe(), "MeFragment" in host.describe())
    }

    /** The shop from the server, its dramas and its comments. */
    @Test
    fun shopDetailShowsShopDramasAndComments() {
        // Type 2 with a shop id; the route and the JSON key differ from the drama's.
        openWithComment(2, "s1", "店员很用心", "/dorbelio/detail", "dorbelio_info", """{"id":"s1","name":"迷雾剧场·三里屯店"}""")
        host.runUntil { shows("北京市朝阳区三里屯路19号", "雾港疑云", "店员很用心") }
        assertTrue(host.describe(), shows("北京市朝阳区三里屯路19号", "雾港疑云", "店员很用心"))
    }
}
