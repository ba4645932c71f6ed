/*
 * Checks the screen reached by /topic/show, where a member chooses which topics to show, against
 * the last body the server got on the showTopic path. Showing a topic is saved without a dialog.
 * The member is then reloaded through the Me tab, and the screen opens again with the topic at its
 * head. Hiding it goes through a confirm dialog before an empty list is saved.
 */
package topic

import android.view.View
import android.view.ViewGroup
import app.login.MemberInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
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

    /**
     * Showing a topic is saved at once; on the screen opened again it heads the page, and hiding it there asks once,
     * then saves the list without it and drops it from the head.
     */
    @Test
    fun showThenHideTopicReachesServer() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/topic/show"))
        host.runUntil { host.top().window.decorView.withText("展示") != null }
        val before = host.server.lastBody(path)
        host.top().window.decorView.withText("展示")!!.tap()
        assertNull(host.dialog()) // showing asks nothing
        host.runUntil { host.server.lastBody(path) != before }
        val shown = host.server.lastBody(path)
        // The whole body must be one topicIds array holding exactly one id made of word
        // characters.
        assertTrue(shown, Regex("""\{"topicIds":\["\w+"]}""").matches(shown))

        host.top().finish()
        host.run(300).top().findViewById<View>(R.id.tab_me).tap() // the Me tab reloads the member, shown topics too
        // Waits until MemberInfoManager's copy of the member lists a shown topic, so the screen
        // opened next can read it.
        host.runUntil { MemberInfoManager.getInstance().copyMemberInfo().showTopicList.isNotEmpty() }
        NavigationHelper.navigate(ARouter.getInstance().build("/topic/show"))
        host.runUntil { host.top().window.decorView.withText("已展示") != null }
        val head = host.top().findViewById<ViewGroup>(R.id.topic_group)
        // head is kept and read again after the hide, so this same view group must lose its child
        // in place.
        assertEquals(1, head.childCount)
        host.top().window.decorView.withText("已展示")!!.tap()
        val confirm = host.run(300).dialog()
        assertNotNull(confirm)
        confirm!!.window!!.decorView.withText("确定")!!.tap()
        // Compared with shown, so the wait ends only on the request the hide sends.
        host.runUntil { host.server.lastBody(path) != shown }
        assertEquals("{\"topicIds\":[]}", host.server.lastBody(path))
        assertEquals(0, head.childCount)
    }
}
