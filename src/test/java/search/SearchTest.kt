/*
 * Covers the search screens against the host's server: drama search with its toast and history,
 * pick mode returning a drama, shop search reached from posting a comment, and scanned links on
 * user search. Screens are opened by route with an is_request flag. Searches are fired through the
 * edit box's search action. Results are read from the list_view inside a given list container, and
 * history from the chip group.
 */
package search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.links.AppUrls
import app.login.MemberInfoManager
import app.profile.MeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import scan.ScanContract
import swipe.NavigationHelper
import swipe.navigate

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun open(path: String, pick: Boolean = false): Activity {
        // is_request carries pick mode: when true, a tapped result goes back to the caller instead
        // of being opened.
        ARouter.getInstance().build(path).withBoolean("is_request", pick).navigate()
        host.run(500)
        return host.top()
    }

    private fun search(screen: Activity, keyword: String) {
        val edit = screen.findViewById<EditText>(R.id.edittext)
        edit.setText(keyword)
        // Fires IME_ACTION_SEARCH on the box, the path the keyboard's search key takes.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Each result list is found through its container id, so the drama and shop lists, which share
     * the list_view id, are kept apart.
     */
    private fun results(screen: Activity, list: Int): RecyclerView =
        screen.findViewById<View>(list).findViewById(R.id.list_view)

    /**
     * Reads the chip texts in child order, which the tests expect to be newest first.
     */
    private fun history(screen: Activity) =
        screen.findViewById<ViewGroup>(R.id.history_chip_group).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }

    /** Dramas are found by keyword; an unknown one gives the toast and the history keeps both, newest first. */
    @Test
    fun dramaSearch() {
        host.signIn()
        val screen = open("/search/drama")
        search(screen, "雾港")
        host.runUntil { host.describe().contains("雾港疑云") }
        assertTrue(host.describe(), host.describe().contains("雾港疑云"))

        search(screen, "没有这本")
        host.runUntil { ShadowToast.getTextOfLatestToast() == "没有找到相关剧本" }
        assertEquals("没有找到相关剧本", ShadowToast.getTextOfLatestToast())
        // Both keywords are kept even though the second found nothing, and the later one leads.
        assertEquals(listOf("没有这本", "雾港"), history(screen))
    }

    /** In pick mode a tapped drama goes back to the caller as drama_info. */
    @Test
    fun dramaPick() {
        host.signIn()
        val screen = open("/search/drama", pick = true)
        search(screen, "雾港")
        host.runUntil { results(screen, R.id.drama_list).childCount > 0 }
        results(screen, R.id.drama_list).getChildAt(0).performClick()
        host.run(200)
        assertTrue(screen.isFinishing)
        // The pick hands back drama_info as a string that must contain the drama's title.
        assertTrue(shadowOf(screen).resultIntent.getStringExtra("drama_info")!!.contains("雾港疑云"))
    }

    /** Shop picked for a comment: the empty box shows collected shops, a keyword the shop rows and the history. */
    @Test
    fun shopSearchAndPick() {
        host.signIn()
        // Collects shop s2 for the signed-in member before the screen opens, so the empty box has
        // a collected shop to list.
        host.server.collectShop(MemberInfoManager.getInstance().id, "s2")
        // Opens the comment post screen with comment_type 2; its choose_target button leads to the
        // shop search.
        NavigationHelper.navigate(ARouter.getInstance().build("/comment/post").withInt("comment_type", 2))
        host.run(500)
        val post = host.top()
        post.findViewById<View>(R.id.choose_target).performClick()
        host.run(500)
        val screen = host.top()
        host.runUntil { host.describe().contains("推理社·国贸店") }
        assertTrue(host.describe(), host.describe().contains("推理社·国贸店"))

        search(screen, "青灯")
        host.runUntil { results(screen, R.id.dorbelio_list).childCount > 0 }
        assertTrue(host.describe(), host.describe().contains("青灯馆·海淀店"))
        assertEquals(listOf("青灯"), history(screen))
        results(screen, R.id.dorbelio_list).getChildAt(0).performClick()
        host.run(200)
        assertTrue(screen.isFinishing)
        // The chosen shop is passed back to the post screen by hand, after which its name must
        // show there.
        shadowOf(post).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        host.run(300)
        assertTrue(host.describe(), host.describe().contains("青灯馆·海淀店"))
    }

    /** A scanned member link opens that member's page; other text gives the toast. */
    @Test
    fun scanOpensMemberLinks() {
        val other = host.server.addMember("13600000040", "扫码人", "2000-01-01")
        host.signIn()
        val screen = open("/search/user")
        // Each scan sets the text the scan contract gives next, triggers the toolbar's scan action
        // and runs 300.
        val scan = { text: String ->
            ScanContract.setNextResult(text)
            screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_scan, 0)
            host.run(300)
        }
        // This text is not of the member-link form, base url plus /personalHomepage/ and an id, so
        // only the toast shows.
        scan("https://example.com/shop/1")
        assertEquals("不支持此二维码", ShadowToast.getTextOfLatestToast())

        // A member link must open a page whose MeFragment gets the id as its user_id argument.
        scan(AppUrls.getBaseUrl() + "/personalHomepage/" + other)
        // Cleared right away, so no later scan is given this text.
        ScanContract.setNextResult(null)
        // The member page is looked for as a MeFragment in the FragmentActivity on top; a null
        // page fails the equality check.
        val page = (host.top() as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is MeFragment }
        assertEquals(host.describe(), other, page?.requireArguments()?.getLong("user_id"))
    }
}
