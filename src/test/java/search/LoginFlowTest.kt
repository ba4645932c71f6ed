package search

import android.view.View
import app.login.MemberInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import swipe.navigate

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun open(path: String) {
        ARouter.getInstance().build(path).navigate()
        host.run(500)
    }

    /** The survey's answers go to the server and come back onto the member. */
    @Test
    fun surveyAnswersAreSaved() {
        host.signIn()
        open("/login/survey")
        val screen = host.top()
        screen.findViewById<View>(R.id.played_option_2).performClick()
        screen.findViewById<View>(R.id.title_option_1).performClick()
        screen.findViewById<View>(R.id.tag_option_1).performClick()
        screen.findViewById<View>(R.id.element_option_1).performClick()
        screen.findViewById<View>(R.id.finish_button).performClick()
        host.runUntil { MemberInfoManager.getInstance().copyMemberInfo().elements.isNotEmpty() }

        val member = MemberInfoManager.getInstance().copyMemberInfo()
        assertEquals("1-10本", member.booksAmount)
        assertEquals("萌新玩家", member.title)
        assertEquals("情感", member.interest)
        assertEquals("古风", member.elements)
        assertEquals(1, member.played)
    }

    /** WeChat login waits for the agreement box, then signs in with the auth code WeChat hands back. */
    @Test
    fun wechatLoginFromTheChooseScreen() {
        host.start().run(500)
        host.dialog()!!.findViewById<View>(R.id.agree).performClick()
        host.run(300)
        open("/login/choose")
        val screen = host.top()
        screen.findViewById<View>(R.id.login_by_wechat).performClick()
        assertEquals(screen.getString(R.string.login_wechat_agree_first), ShadowToast.getTextOfLatestToast())
        assertTrue(MemberInfoManager.getInstance().isExpired())

        screen.findViewById<View>(R.id.agree).performClick()
        Thread.sleep(510) // the button ignores taps closer than half a second
        screen.findViewById<View>(R.id.login_by_wechat).performClick()
        host.runUntil { screen.isFinishing }.run(300)

        assertNotNull(WXAPIFactory.getLastAuthCode())
        assertFalse(MemberInfoManager.getInstance().isExpired())
    }

    /** A stored session survives a restart: the launcher welcomes the member by nickname. */
    @Test
    fun storedSessionSurvivesARestart() {
        host.signIn()
        host.restart().run(400)
        val screen = host.describe()
        assertTrue(screen, screen.contains("LauncherActivity") && screen.contains("欢迎回来") && screen.contains("tester"))
    }
}
