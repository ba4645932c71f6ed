package home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
import app.databinding.MessageItemBinding
import app.profile.MeFragment
import app.profile.MessageFragment
import app.login.MemberInfoManager
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import home.Peer.Companion.call
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Another member comments on and likes my moment: the message tab, re-selected, shows it, my notification too; a row's avatar opens their page. */
    @Test
    fun messageTabShowsCommentsLikesAndNotifications() {
        val other = Peer(host.server, "留言人")
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top()
        home.findViewById<View>(R.id.tab_message).performClick()
        host.run(500)
        val token = MemberInfoManager.getInstance().copyMemberInfo().token
        host.server.call("POST", "/main/v1/moment", """{"content":"今晚开本"}""", token)
        val moment = host.server.call("POST", "/read/v1/timeline/member/${MemberInfoManager.getInstance().id}", "{}", token)
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("id").asString
        other.send("POST", "/main/v1/comment/comment", """{"type":3,"targetId":"$moment","comment":"算我一个"}""")
        other.send("POST", "/main/v1/like", """{"targetType":2,"targetId":"$moment","like":true}""")
        host.server.call("POST", "/main/v1/report", """{"targetType":1,"targetId":"${other.id}"}""", token)
        Thread.sleep(510)
        home.findViewById<View>(R.id.tab_message).performClick() // re-selected: the tab refreshes
        host.runUntil { "算我一个" in host.describe() }
        assertTrue(host.describe(), "回复了你的动态" in host.describe() && "留言人" in host.describe())
        val pages = (home as FragmentActivity).supportFragmentManager.fragments.first { it is MessageFragment }.requireView().findViewById<ViewPager>(R.id.view_pager)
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
        val tabs = (host.top() as FragmentActivity).supportFragmentManager.fragments.first { it is MessageFragment }.requireView().findViewById<TabLayout>(R.id.tab_layout)
        host.runUntil { tabs.getTabAt(2)!!.badge != null }
        assertEquals(host.describe(), listOf(1, 1, 1), (0..2).map { tabs.getTabAt(it)!!.badge?.number })
    }

    /** The drama tab lists drama comments from the server. */
    @Test
    fun integratedTabShowsComments() {
        val other = Peer(host.server, "剧评人")
        other.send("POST", "/main/v1/comment/comment", """{"type":1,"targetId":"d1","comment":"雾港好玩","score":40}""")
        host.signIn().runUntil { host.top() is HomeActivity }
        host.top().findViewById<View>(R.id.tab_integrated).performClick()
        host.runUntil { "雾港好玩" in host.describe() }
        assertTrue(host.describe(), "雾港好玩" in host.describe())
    }

    /** The message rows (message_item) on screen under this view. */
    private fun rows(view: View): List<MessageItemBinding> =
        listOfNotNull((DataBindingUtil.getBinding<ViewDataBinding>(view) as? MessageItemBinding)?.takeIf { view.isShown }) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else emptyList()
}
