/*
 * Checks the home screen's message and drama tabs while a peer acts on my content.
 * momentCommentedAndLiked posts a moment as me and has the peer comment on it and like it. Each
 * test then opens a tab, waits for the text and checks the screen and the server's message center.
 * The message tab's ViewPager shows comments on page 0, likes on 1 and notifications on 2, and
 * rows finds the bound message rows so their views and data are used directly. Re-selecting the
 * tab or pulling its scroll view reloads it.
 */
package home

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
import app.databinding.MessageItemBinding
import app.comment3.CommentDetailFragment
import app.profile.MeFragment
import com.google.gson.JsonParser
import moment.MomentDetailFragment
import app.profile.MessageFragment
import app.login.MemberInfoManager
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import home.Peer.Companion.call
import host.AppHost
import topic.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * A new host per test; the server behind it is shared by all tests.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Another member comments on and likes my moment: the message tab, re-selected, shows it, my notification too;
     * a row's avatar opens their page. On the next start the pages show the unread counts; a page seen is read.
     */
    @Test
    fun messageTabShowsCommentsLikesAndNotifications() {
        val other = Peer(host.server, "留言人")
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top()
        // The tab opens before anything arrives, so the test checks a refresh rather than the
        // first load.
        home.findViewById<View>(R.id.tab_message).performClick()
        host.run(500)
        momentCommentedAndLiked(other, "今晚开本", "算我一个")
        // Reporting the peer as me yields the notification checked on the third page.
        host.server.call("POST", "/main/v1/report", """{"targetType":1,"targetId":"${other.id}"}""", token())
        // Real time passes so the second tap on the tab is not dropped as a repeat.
        Thread.sleep(510)
        home.findViewById<View>(R.id.tab_message).performClick() // re-selected: the tab refreshes
        host.runUntil { "算我一个" in host.describe() }
        assertTrue(host.describe(), "回复了你的动态" in host.describe() && "留言人" in host.describe())
        val pages = (home as FragmentActivity).supportFragmentManager.fragments.first { it is MessageFragment }.requireView().findViewById<ViewPager>(R.id.view_pager)
        // Setting currentItem moves the pager without a swipe; page 1 holds the likes.
        pages.currentItem = 1
        host.runUntil { "赞了你的动态" in host.describe() }
        assertTrue(host.describe(), "赞了你的动态" in host.describe())
        pages.currentItem = 2
        host.runUntil { "举报已受理" in host.describe() }
        assertTrue(host.describe(), "举报已受理" in host.describe())
        pages.currentItem = 0
        host.run(300)
        (rows(pages).first { it.data?.type == "create_comment" }).avatar.performClick()
        host.runUntil { host.top() !is HomeActivity }
        assertEquals(host.describe(), other.id, (host.top() as FragmentActivity).supportFragmentManager.fragments.first { it is MeFragment }.requireArguments().getLong("user_id"))
        // unread counts: the message tab of the app's next start shows one of each on its pages
        host.restart().runUntil { host.top() is HomeActivity && host.top() !== home }
        // The MessageFragment is looked up in the new home screen, since restart finished the old
        // one.
        val messages = (host.top() as FragmentActivity).supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
        val tabs = messages.findViewById<TabLayout>(R.id.tab_layout)
        // Waits for the third tab's badge, then expects one unread on each page: the comment, the
        // like and the report notification.
        host.runUntil { tabs.getTabAt(2)!!.badge != null }
        assertEquals(host.describe(), listOf(1, 1, 1), (0..2).map { tabs.getTabAt(it)!!.badge?.number })
        // seen: the comments page, opened and touched, is read on the server too
        host.top().findViewById<View>(R.id.tab_message).performClick()
        host.run(300)
        // A bare ACTION_DOWN on the scroll view is the touch that marks the shown page as seen.
        messages.findViewById<View>(R.id.scroll_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Only the comments page was shown, so create_comment drops to 0 while create_like stays
        // at 1.
        host.runUntil { unread("create_comment") == 0 }
        assertEquals(listOf(0, 1), listOf(unread("create_comment"), unread("create_like")))
    }

    /**
     * A comment row on the message tab: its reply goes to the commenter, its like marks their comment, the cited
     * moment opens the moment and the row opens the comment's thread. A like row offers neither reply nor like.
     */
    @Test
    fun messageRowRepliesLikesAndOpensTheThread() {
        val other = Peer(host.server, "回帖人")
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top()
        val moment = momentCommentedAndLiked(other, "周六拼车", "几点出发")
        home.findViewById<View>(R.id.tab_message).performClick()
        Thread.sleep(510)
        // Opened once before, so this tap re-selects the tab and loads the comment and like posted
        // above.
        home.findViewById<View>(R.id.tab_message).performClick() // re-selected: the tab loads what came meanwhile
        host.runUntil { "几点出发" in host.describe() }
        val pages = (home as FragmentActivity).supportFragmentManager.fragments.first { it is MessageFragment }.requireView().findViewById<ViewPager>(R.id.view_pager)
        // The binding is kept and reused after the detail screens close, since the home screen and
        // its rows stay alive.
        val row = rows(pages).first { it.data?.type == "create_comment" }
        row.tipButton.performClick()
        // The reply box is a dialog, so the test waits for it to show.
        host.runUntil { host.dialog() != null }
        host.dialog()!!.findViewById<EditText>(R.id.edittext).setText("八点楼下")
        host.dialog()!!.findViewById<View>(R.id.post_button).performClick()
        // The reply reaches the peer as a create_comment message in its own message center.
        host.runUntil { messages(other, "create_comment").isNotEmpty() }
        val reply = messages(other, "create_comment").single().getAsJsonObject("commentDetail")
        // The reply targets the moment with type 3, as the peer's comment did, and names a comment
        // as what it replies to.
        assertEquals(listOf("八点楼下", "3", moment, "comment"), listOf("content", "targetType", "targetId", "repliedType").map { reply.get(it).asString })
        row.likeButton.performClick()
        host.runUntil { messages(other, "create_like").isNotEmpty() }
        // The like the app sends has targetType 1, unlike the 2 that momentCommentedAndLiked uses
        // to like the moment itself.
        assertEquals(1, messages(other, "create_like").single().getAsJsonObject("likeDetail").get("targetType").asInt)
        row.citeContent.performClick()
        host.runUntil { "MomentDetailFragment" in host.describe() }
        // The detail fragment's moment_info argument is JSON whose id must be the moment's.
        assertEquals(moment, idIn<MomentDetailFragment>("moment_info"))
        host.top().finish()
        host.runUntil { host.top() === home }
        row.root.performClick()
        host.runUntil { "CommentDetailFragment" in host.describe() && "几点出发" in host.describe() }
        assertTrue(host.describe(), "几点出发" in host.describe())
        // The thread opens on the commenter's comment, matched by the row's commentDetail id.
        assertEquals(row.data!!.commentDetail!!.id, idIn<CommentDetailFragment>("comment_info"))
        host.top().finish()
        host.runUntil { host.top() === home }
        pages.currentItem = 1
        host.runUntil { "赞了你的动态" in host.describe() }
        val like = rows(pages).first { it.data?.type == "create_like" }
        // A like row hides its comment group, and its like button is not shown.
        assertEquals(listOf(View.GONE, false), listOf(like.commentGroup.visibility, like.likeButton.isShown))
    }

    /** The drama tab lists drama comments from the server. */
    @Test
    fun integratedTabShowsComments() {
        val other = Peer(host.server, "剧评人")
        // The same drama comment request as on the member page: type 1, targetId d1, score 40.
        other.send("POST", "/main/v1/comment/comment", """{"type":1,"targetId":"d1","comment":"雾港好玩","score":40}""")
        host.signIn().runUntil { host.top() is HomeActivity }
        host.top().findViewById<View>(R.id.tab_integrated).performClick()
        host.runUntil { "雾港好玩" in host.describe() }
        assertTrue(host.describe(), "雾港好玩" in host.describe())
    }

    /** A pull on the message tab reloads its page: a new comment on my moment shows. */
    @Test
    fun messageTabPullReloads() {
        val other = Peer(host.server, "下拉留言")
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top() as FragmentActivity
        home.findViewById<View>(R.id.tab_message).tap()
        host.run(500)
        momentCommentedAndLiked(other, "下拉看看", "拉出来了")
        // The pull drags down the scroll view from near its top, the gesture that reloads the
        // shown page.
        host.pull(home.supportFragmentManager.fragments.first { it is MessageFragment }.requireView().findViewById(R.id.scroll_view))
        host.runUntil { "拉出来了" in host.describe() }
        assertTrue(host.describe(), "拉出来了" in host.describe())
    }

    /** A member's message-center list of one type, as the server gives it. */
    private fun messages(member: Peer, type: String) =
        member.send("POST", "/read/v1/message-center", """{"type":"$type"}""")!!.getAsJsonArray("list").map { it.asJsonObject }

    /** The id in the JSON argument of the top screen's fragment of type F. */
    private inline fun <reified F : Fragment> idIn(argument: String) = JsonParser.parseString(
        (host.top() as FragmentActivity).supportFragmentManager.fragments.first { it is F }.requireArguments().getString(argument)
    ).asJsonObject.get("id").asString

    /** I post a moment, and [other] comments on it and likes it; returns the moment's id. */
    private fun momentCommentedAndLiked(other: Peer, content: String, comment: String): String {
        // Posts the moment as me, then reads its id back from my own timeline.
        host.server.call("POST", "/main/v1/moment", """{"content":"$content"}""", token())
        // The first timeline entry is taken as the moment just posted, so the member must have no
        // newer moment.
        val moment = host.server.call("POST", "/read/v1/timeline/member/${MemberInfoManager.getInstance().id}", "{}", token())
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("id").asString
        // type 3 makes the comment target the moment by its id.
        other.send("POST", "/main/v1/comment/comment", """{"type":3,"targetId":"$moment","comment":"$comment"}""")
        other.send("POST", "/main/v1/like", """{"targetType":2,"targetId":"$moment","like":true}""")
        return moment
    }

    /**
     * The app member's token, as in the member tests, so these calls act as me.
     */
    private fun token() = MemberInfoManager.getInstance().copyMemberInfo().token

    /**
     * The reply holds one count per message type, read by key, e.g. create_comment or create_like.
     */
    private fun unread(type: String) = host.server.call("GET", "/read/v1/message-center/unread", "", token())
        .getAsJsonObject("data").get(type).asInt

    /** The message rows (message_item) on screen under this view. */
    private fun rows(view: View): List<MessageItemBinding> =
        listOfNotNull((DataBindingUtil.getBinding<ViewDataBinding>(view) as? MessageItemBinding)?.takeIf { view.isShown }) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else emptyList()
}
