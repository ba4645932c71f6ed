package comment

import android.view.View
import app.api.CommentApi
import app.comment2.PostCommentRequest
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import swipe.NavigationHelper

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Signs in, has the member comment on a target, then opens the target's detail screen. */
    private fun openWithComment(type: Int, id: String, comment: String, path: String, key: String, json: String) {
        host.signIn().runUntil { runCatching { host.top() }.isSuccess }
        runBlocking { CommentApi.api.postComment(PostCommentRequest(id, type, comment, "0", "0", 40, null, false)) }
        NavigationHelper.navigate(ARouter.getInstance().build(path).withString(key, json))
    }

    private fun shows(vararg texts: String) = texts.all { host.describe().contains(it) }

    /** The drama from the server, the shops that run it and its comments; "want" reaches the server. */
    @Test
    fun dramaDetailShowsDramaShopsAndComments() {
        openWithComment(1, "d1", "雾港值得二刷", "/drama/detail", "drama_info", """{"id":"d1","name":"雾港疑云"}""")
        host.runUntil { shows("六人本，硬核推理，线索层层嵌套。", "迷雾剧场·三里屯店", "雾港值得二刷") }
        assertTrue(host.describe(), shows("六人本，硬核推理，线索层层嵌套。", "迷雾剧场·三里屯店", "雾港值得二刷"))

        (host.top().findViewById<View>(R.id.want_text).parent as View).performClick()
        host.runUntil { host.server.lastBody("/main/v1/dramaCollect/wantToPlay") != null }
        assertTrue(host.server.lastBody("/main/v1/dramaCollect/wantToPlay").orEmpty().contains("d1"))
    }

    /** The shop from the server, its dramas and its comments. */
    @Test
    fun shopDetailShowsShopDramasAndComments() {
        openWithComment(2, "s1", "店员很用心", "/dorbelio/detail", "dorbelio_info", """{"id":"s1","name":"迷雾剧场·三里屯店"}""")
        host.runUntil { shows("北京市朝阳区三里屯路19号", "雾港疑云", "店员很用心") }
        assertTrue(host.describe(), shows("北京市朝阳区三里屯路19号", "雾港疑云", "店员很用心"))
    }
}
