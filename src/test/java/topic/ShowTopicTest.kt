package topic

import app.login.MemberInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import swipe.NavigationHelper

@RunWith(RobolectricTestRunner::class)
class ShowTopicTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Showing a topic is saved at once; hiding it asks once, then saves the list without it. */
    @Test
    fun showThenHideTopicReachesServer() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/topic/show"))
        host.runUntil { host.top().window.decorView.withText("展示") != null }
        host.top().window.decorView.withText("展示")!!.performClick()
        assertNull(host.dialog()) // showing asks nothing
        host.runUntil { host.server.lastBody("/main/v1/topic/showTopic") != null }
        val shown = host.server.lastBody("/main/v1/topic/showTopic")
        host.runUntil { MemberInfoManager.getInstance().copyMemberInfo().showTopicList.size == 1 }
        val id = MemberInfoManager.getInstance().copyMemberInfo().showTopicList[0].id
        assertEquals("{\"topicIds\":[\"$id\"]}", shown)

        Thread.sleep(510)
        host.top().window.decorView.withText("已展示")!!.performClick()
        val confirm = host.dialog()
        assertNotNull(confirm)
        confirm!!.window!!.decorView.withText("确定")!!.performClick()
        host.runUntil { host.server.lastBody("/main/v1/topic/showTopic") == "{\"topicIds\":[]}" }
        assertEquals("{\"topicIds\":[]}", host.server.lastBody("/main/v1/topic/showTopic"))
    }
}
