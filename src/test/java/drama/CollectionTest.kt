/*
 * Covers the played and want-to-play lists reached from a member page, both one's own and another
 * member's. The entry helper finds the clickable parent of a text on one's own page. The open
 * helper taps that entry and returns the activity that replaces home. The played list is fed from
 * the server through DramaApi or a Peer's request, and the screen text from host.describe is
 * checked for the drama's name.
 */
package drama

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.DramaApi
import app.drama.DramaMarkRequest
import app.profile.FindFragment
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import com.alibaba.android.arouter.launcher.ARouter
import home.Peer
import swipe.NavigationHelper
import topic.withText
import host.AppHost
import topic.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** The entry of one's own page that shows this word. */
    private fun entry(view: View, word: String): View? {
        // Returns the TextView's parent, which is the clickable entry, not the label itself.
        if (view is TextView && view.text.toString() == word) return view.parent as View
        // Depth-first over the whole tree; the first match wins, so a word that appears twice
        // resolves to the earlier entry.
        if (view is ViewGroup) for (i in 0 until view.childCount) entry(view.getChildAt(i), word)?.let { return it }
        return null
    }

    /**
     * Works only while home is on top: it waits for any other activity to take its place and
     * returns that activity.
     */
    private fun open(home: android.app.Activity, word: String): android.app.Activity {
        entry(home.findViewById(R.id.view_pager), word)!!.performClick()
        host.runUntil { host.top() !== home }
        return host.top()
    }

    /** One's own page: the played list from the server with its percent tip; the empty want list's add button opens the find screen. */
    @Test
    fun ownPlayedAndWantLists() {
        host.signIn().runUntil { host.top() is HomeActivity }
        // Marks d2 as played on the server before the page is opened, so the played list has
        // content.
        runBlocking { DramaApi.api.addPlayed(DramaMarkRequest("d2")) }
        val home = host.top()
        home.findViewById<View>(R.id.tab_me).performClick()
        host.run(500)

        val played = open(home, "玩过")
        host.runUntil { "长安夜行" in host.describe() }.run(200)
        val tip = played.findViewById<TextView>(R.id.percent_tip)
        assertTrue(host.describe(), "长安夜行" in host.describe() && tip.isShown && tip.text.startsWith("已玩过全部剧本的"))
        // Closing the played list returns to home, which open below needs to find the next entry.
        played.finish()
        host.run(300)

        val want = open(home, "想玩")
        val add = want.findViewById<View>(R.id.add_button)
        // The add button stays hidden until the empty want list has loaded, so the test waits for
        // it to be shown.
        host.runUntil { add.isShown }
        assertEquals(host.describe(), View.VISIBLE, add.visibility)
        add.performClick()
        host.runUntil { host.top() !== want }
        assertTrue(host.describe(), (host.top() as FragmentActivity).supportFragmentManager.fragments.any { it is FindFragment })
    }

    /** Another member's played list, opened from their page, shows their dramas and no add button. */
    @Test
    fun othersPlayedListHasNoAddButton() {
        // A second member, who marks d2 as played through the server, so their list has one known
        // drama.
        val other = Peer(host.server, "玩过的人")
        other.send("POST", "/main/v1/dramaCollect/played", """{"dramaId":"d2"}""")
        host.signIn().runUntil { host.top() is HomeActivity }
        NavigationHelper.navigate(ARouter.getInstance().build("/user/detail").withLong("user_id", other.id))
        // Waits for the other member's page, recognised by their nickname in the screen text.
        host.runUntil { host.top() !is HomeActivity && "玩过的人" in host.describe() }
        val page = host.top()
        (page.window.decorView.withText("玩过")!!.parent as View).tap()
        host.runUntil { host.top() !== page }
        val played = host.top()
        host.runUntil { "长安夜行" in host.describe() }.run(200)
        // The add button may exist in the layout but must not be shown on another member's list.
        assertTrue(host.describe(), "长安夜行" in host.describe() && !played.findViewById<View>(R.id.add_button).isShown)
    }
}
