package topic

import android.view.View
import host.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MomentDetailTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** A moment row on home opens the moment's detail. */
    @Test
    fun momentRowOpensDetail() {
        val poster = host.server.addMember("13700000021", "小周", "1990-01-01")
        host.server.addMoment(poster, "今晚的本太烧脑了", "t1")
        host.signIn()
        host.runUntil { host.top().window.decorView.withText("今晚的本太烧脑了") != null }
        var row: View = host.top().window.decorView.withText("今晚的本太烧脑了")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        host.runUntil { host.describe().contains("MomentDetailFragment") }.run(1000)
        val screen = host.describe()
        assertTrue(screen, screen.contains("MomentDetailFragment") && screen.contains("今晚的本太烧脑了"))
    }
}
