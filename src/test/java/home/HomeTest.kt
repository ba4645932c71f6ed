package home

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Logging in lands on the home screen with its four tabs. */
    @Test
    fun signInLandsOnHome() {
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top()
        assertTrue(host.describe(), home is HomeActivity)
        val tabs = home.findViewById<BottomNavigationView>(R.id.navigation_view).menu
        assertEquals(listOf("首页", "剧本", "消息", "我的"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }
}
