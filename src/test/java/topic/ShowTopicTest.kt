package topic

import com.alibaba.android.arouter.launcher.ARouter
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import swipe.NavigationHelper

@RunWith(RobolectricTestRunner::class)
class ShowTopicTest {
    private val host = AppHost()
    private val path = "/main/v1/topic/showTopic"

    @After
    fun stop() = host.stop()

    /** Showing a topic is saved at once; hiding it asks once, then saves the list without it. */
    @Test
    fun showThenHideTopicReachesServer() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/topic/show"))
        host.runUntil { host.top().window.decorView.withText("展示") != null }
        val before = host.server.lastBody(path)
        host.top().window.decorView.withText("展示")!!.performClick()
        assertNull(host.dialog()) // showing asks nothing
        host.runUntil { host.server.lastBody(path) != before }
        val shown = host.server.lastBody(path)
        assertTrue(shown, Regex("""\{"topicIds":\["\w+"]}""").matches(shown))

        Thread.sleep(510)
        host.top().window.decorView.withText("已展示")!!.performClick()
        val confirm = host.dialog()
        assertNotNull(confirm)
        confirm!!.window!!.decorView.withText("确定")!!.performClick()
        host.runUntil { host.server.lastBody(path) != shown }
        assertEquals("{\"topicIds\":[]}", host.server.lastBody(path))
    }
}
