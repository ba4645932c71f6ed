/*
 * Drives the app's member features end to end under Robolectric. Each test builds a Peer as the
 * other member, signs in through the AppHost and taps through the screens. It then checks the
 * result on screen through host.describe() and on the server by calling it as either member. Every
 * wait is a runUntil on a condition followed by an assertion that repeats the condition with the
 * screen text as its message, because a runUntil that times out returns quietly. The view helpers
 * at the end walk the view tree depth first.
 */
package home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.login.MemberInfoManager
import app.profile.MeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import host.AppHost
import org.junit.After
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.MeFragmentBinding
import home.Peer.Companion.call
import swipe.NavigationHelper
import topic.rowWith
import topic.tap
import topic.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberTest {
    /**
     * A new host per test, stopped after each, but its server is shared by every test in the JVM,
     * so members are matched by id or by an exact nickname that carries a varying suffix.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Home's search action opens member search; typing a nickname finds the member, whose row opens their page. */
    @Test
    fun memberSearchFindsMemberAndOpensTheirPage() {
        // nanoTime modulo 100_000 gives a suffix from 0 to 99999, so the search rarely meets an
        // earlier member with the same name.
        val other = Peer(host.server, "寻人" + System.nanoTime() % 100_000)
        host.signIn().runUntil { host.top() is HomeActivity }
        // performIdentifierAction runs the menu item's handler without the toolbar having to show
        // the item.
        host.top().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search_user, 0)
        host.runUntil { host.top() !is HomeActivity }
        // The search screen is whatever activity the action started; it is kept so the lookups
        // below still reach it after more screens open.
        val search = host.top()
        search.findViewById<EditText>(R.id.edittext).setText(other.nickname)
        host.runUntil { row(search, other.nickname) != null }
        val row = row(search, other.nickname)
        assertNotNull(host.describe(), row)
        row!!.performClick()
        host.runUntil { meFragment() != null }
        // The member page is a MeFragment whose user_id argument must be the peer's id, not my
        // own.
        assertEquals(host.describe(), other.id, meFragment()!!.requireArguments().getLong("user_id"))
    }

    /**
     * Another member's page: its first tab mixes their moments (like icon shown) and drama comments; follow reaches the
     * server, unfollow too after its confirm; the more menu (share, block, unblock) blocks and unblocks; the moment row's
     * share icon shares the moment, its comment icon and count open the moment's detail.
     */
    @Test
    fun otherMembersPageFollowsAndBlocks() {
        val other = Peer(host.server, "关注我")
        // addMoment returns the moment's id, which the share request body is later compared
        // against.
        val moment = host.server.addMoment(other.id, "周末组局")
        other.send("POST", "/main/v1/comment/comment", """{"type":1,"targetId":"d1","comment":"反转漂亮","score":40}""")
        host.signIn().runUntil { host.top() is HomeActivity }
        val me = MemberInfoManager.getInstance().id
        // Opens the member page by its route path, skipping the search flow tested above.
        NavigationHelper.navigate(ARouter.getInstance().build("/user/detail").withLong("user_id", other.id))
        // The extra 500 ms lets the page finish loading both lists after the drama comment first
        // shows.
        host.runUntil { meFragment()?.view != null && "反转漂亮" in host.describe() }.run(500)
        assertTrue(host.describe(), "周末组局" in host.describe() && "反转漂亮" in host.describe())
        assertNotNull(find(host.top().window.decorView) { it.id == R.id.like_icon && it.isShown })
        // The follow control is reached through the fragment's data binding, not by a view id.
        val follow = DataBindingUtil.getBinding<MeFragmentBinding>(meFragment()!!.requireView())!!.userInfo.socialLayout
        followThenUnfollow(follow, other, me, 2, 0)
        // The same menu blocks on the first pass and unblocks on the second, and each pass checks
        // the server's blacklist flag.
        for ((item, blocked) in listOf(R.id.item_block to true, R.id.item_unblock to false)) {
            host.top().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_more, 0)
            host.run(300)
            // The more sheet lists all five items, block and unblock both, whatever the current
            // state.
            assertEquals(listOf("微信", "朋友圈", "复制链接", "拉黑", "取消拉黑"), host.texts(host.dialog()!!.window!!.decorView))
            host.dialog()!!.findViewById<View>(item).tap()
            host.runUntil { blocked(other) == blocked }
            assertEquals(host.describe(), blocked, blocked(other))
        }
        // Climbs from the moment's text to the row holding a share icon, so the icons used below
        // all belong to that moment.
        val row = host.top().window.decorView.withText("周末组局")!!.rowWith(R.id.share_icon)
        row.findViewById<View>(R.id.share_icon).tap()
        host.run(300).dialog()!!.findViewById<View>(R.id.item_wechat).tap()
        // Polls the server's record of the last share request until it names this moment, then
        // checks the whole body.
        host.runUntil { host.server.lastBody("/main/v1/activity/shareContent")?.contains(moment) == true }
        assertEquals("""{"targetType":"moment","targetId":"$moment"}""", host.server.lastBody("/main/v1/activity/shareContent"))
        // The comment icon and the count must each open the moment's detail, which is finished
        // each time to return to the member page.
        for (comment in listOf(R.id.action_icon, R.id.comment_count)) {
            row.findViewById<View>(comment).tap()
            host.runUntil { host.describe().contains("MomentDetailFragment") }
            assertTrue(host.describe(), host.describe().contains("MomentDetailFragment"))
            host.top().finish()
            host.run(300)
            Thread.sleep(510) // both take the one debounced listener
        }
    }

    /** My fans list shows a member who follows me; the row's button follows back, and after its confirm unfollows. */
    @Test
    fun fansListFollowsBackAndUnfollows() {
        val other = Peer(host.server, "粉丝" + System.nanoTime() % 100_000)
        host.signIn().runUntil { host.top() is HomeActivity }
        val me = MemberInfoManager.getInstance().id
        // The peer follows me through the API, so my fans list already has it when the screen
        // opens.
        other.send("POST", "/main/v1/follow", """{"followMemberId":$me,"follow":true}""")
        host.top().findViewById<View>(R.id.tab_me).performClick()
        host.run(500)
        // The fans list opens from the topicLayout of the me page's user info binding.
        DataBindingUtil.getBinding<MeFragmentBinding>(meFragment()!!.requireView())!!.userInfo.topicLayout.performClick()
        host.runUntil { host.top() !is HomeActivity && listRow(other.nickname) != null }
        val button = listRow(other.nickname)!!.findViewById<View>(R.id.follow_button)
        // Starting from 1 (the peer follows me), following back makes it 3 and the confirmed
        // unfollow returns it to 1.
        followThenUnfollow(button, other, me, 3, 1)
    }

    /** The block list (from the settings menu) shows a member I blocked; the row's button unblocks, and blocks again. */
    @Test
    fun blockListUnblocksAndBlocks() {
        val other = Peer(host.server, "拉黑" + System.nanoTime() % 100_000)
        host.signIn().runUntil { host.top() is HomeActivity }
        host.server.call("POST", "/main/v1/black/member", """{"memberId":${other.id},"black":true}""", token())
        host.top().findViewById<View>(R.id.tab_me).performClick()
        host.run(500)
        // The more menu with the block list item is in the toolbar inside the me fragment, not the
        // home toolbar.
        meFragment()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_more, 0)
        host.run(300)
        host.dialog()!!.findViewById<View>(R.id.item_blocklist).performClick()
        host.runUntil { host.top() !is HomeActivity && listRow(other.nickname) != null }
        val button = listRow(other.nickname)!!.findViewById<View>(R.id.block_button)
        // The same button toggles: the first tap unblocks and the second blocks again.
        button.performClick()
        host.runUntil { !blocked(other) }.run(300) // the app has the answer too
        assertEquals(host.describe(), false, blocked(other))
        // Real time passes so the second tap on the same button is not dropped as a repeat.
        Thread.sleep(510)
        button.performClick()
        host.runUntil { blocked(other) }
        assertEquals(host.describe(), true, blocked(other))
    }

    /** Taps [button] to follow, then to unfollow after its confirm; the server sees [followed], then [unfollowed]. */
    private fun followThenUnfollow(button: View, other: Peer, me: Long, followed: Int, unfollowed: Int) {
        button.performClick()
        host.runUntil { statusSeenBy(other, me) == followed }.run(300) // the app has the answer too
        assertEquals(host.describe(), followed, statusSeenBy(other, me))
        Thread.sleep(510)
        button.performClick()
        // The unfollow asks first, and the confirm dialog needs the looper to run before it is
        // showing.
        host.run(300)
        // The confirm button is found by its text anywhere in the dialog.
        find(host.dialog()!!.window!!.decorView) { it is TextView && it.text.toString() == "确定" }!!.performClick()
        host.runUntil { statusSeenBy(other, me) == unfollowed }
        assertEquals(host.describe(), unfollowed, statusSeenBy(other, me))
    }

    /** The follow status of [member] as [other] sees it on the server (1 [other] follows, 2 is followed, 3 both). */
    private fun statusSeenBy(other: Peer, member: Long) =
        other.send("GET", "/read/v1/member/info/$member", "")!!.get("followStatus").asInt

    /** Whether I have blocked [other], as the server has it. */
    private fun blocked(other: Peer) =
        host.server.call("GET", "/read/v1/member/info/${other.id}", "", token()).getAsJsonObject("data").get("blacklist").asBoolean

    /**
     * The token of the member signed in through the app, read from the app's member store, so
     * these server calls act as that member.
     */
    private fun token() = MemberInfoManager.getInstance().copyMemberInfo().token

    /** The list row (a child of a RecyclerView) on screen that shows [nickname]. */
    private fun listRow(nickname: String): View? {
        // Only a shown TextView whose whole text equals the nickname matches; the null while none
        // is on screen is what runUntil polls on.
        var view = find(host.top().window.decorView) { it is TextView && it.isShown && it.text.toString() == nickname } ?: return null
        // Climbs until the direct parent is the RecyclerView, so the row itself is returned;
        // leaving the view tree first gives null.
        while (view.parent !is RecyclerView) view = view.parent as? View ?: return null
        return view
    }

    /**
     * Null while the top activity is not a FragmentActivity or holds no MeFragment yet.
     */
    private fun meFragment() = (host.top() as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is MeFragment }

    /** The row (follow_item) of the search results that shows this nickname. */
    private fun row(activity: Activity, nickname: String): View? =
        find(activity.findViewById<View>(R.id.member_list).findViewById(R.id.list_view)) { it.id == R.id.item_container && find(it) { t -> t is TextView && t.text.toString() == nickname } != null }

    /**
     * Depth first in child order, testing a view before its children; returns the first match, the
     * given view included, or null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        // A match found in a child's subtree ends the whole search at once.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
