package search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import swipe.navigate

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun open(path: String, pick: Boolean = false): Activity {
        ARouter.getInstance().build(path).withBoolean("is_request", pick).navigate()
        host.run(500)
        return host.top()
    }

    private fun search(screen: Activity, keyword: String) {
        val edit = screen.findViewById<EditText>(R.id.edittext)
        edit.setText(keyword)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun results(screen: Activity, list: Int): RecyclerView =
        screen.findViewById<View>(list).findViewById(R.id.list_view)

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
        assertTrue(shadowOf(screen).resultIntent.getStringExtra("drama_info")!!.contains("雾港疑云"))
    }
}
