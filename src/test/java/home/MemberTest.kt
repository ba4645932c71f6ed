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
import swipe.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Home's search action opens member search; typing a nickname finds the member, whose row opens their page. */
    @Test
    fun memberSearchFindsMemberAndOpensTheirPage() {
        val other = Peer(host.server, "寻人" + System.nanoTime() % 100_000)
        host.signIn().runUntil { host.top() is HomeActivity }
        host.top().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search_user, 0)
        host.runUntil { host.top() !is HomeActivity }
        val search = host.top()
        search.findViewById<EditText>(R.id.edittext).setText(other.nickname)
        host.runUntil { row(search, other.nickname) != null }
        val row = row(search, other.nickname)
        assertNotNull(host.describe(), row)
        row!!.performClick()
        host.runUntil { meFragment() != null }
        assertEquals(host.describe(), other.id, meFragment()!!.requireArguments().getLong("user_id"))
    }

    private fun meFragment() = (host.top() as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is MeFragment }

    /** The row (follow_item) of the search results that shows this nickname. */
    private fun row(activity: Activity, nickname: String): View? =
        find(activity.findViewById<View>(R.id.member_list).findViewById(R.id.list_view)) { it.id == R.id.item_container && find(it) { t -> t is TextView && t.text.toString() == nickname } != null }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
