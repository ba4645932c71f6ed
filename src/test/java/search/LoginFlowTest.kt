/*
 * Exercises the login-side screens on an AppHost: the survey whose answers land on the member,
 * WeChat login gated by the agreement box, a stored session across a restart, the consent and
 * terms links, and registering a phone another member holds. Each test opens screens by ARouter
 * route through open and drives views by clicks and taps. It then waits with host.runUntil for
 * server round trips before asserting on MemberInfoManager, toasts or the top activity. The @After
 * stop ends the host after every test.
 */
package search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.links.AppUrls
import app.login.MemberInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import host.AppHost
import host.picture
import topic.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import swipe.navigate

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Runs the host for 500 after navigating, so the new screen is up before host.top() is read.
     */
    private fun open(path: String) {
        ARouter.getInstance().build(path).navigate()
        host.run(500)
    }

    /**
     * The survey's answers go to the server and come back onto the member; the type and the element are asked for
     * first. The title, hidden by the first played answer and shown again, is asked anew with none ticked.
     */
    @Test
    fun surveyAnswersAreSaved() {
        host.signIn()
        open("/login/survey")
        val screen = host.top()
        // Played option 2 and title option 1 are ticked first; played options 1 and 2 are then
        // tapped, and after a 100 run the title option must come back unticked.
        screen.findViewById<View>(R.id.played_option_2).performClick()
        screen.findViewById<View>(R.id.title_option_1).performClick()
        screen.findViewById<View>(R.id.played_option_1).tap()
        screen.findViewById<View>(R.id.played_option_2).tap()
        host.run(100)
        assertFalse(screen.findViewById<RadioButton>(R.id.title_option_1).isChecked)
        screen.findViewById<View>(R.id.title_option_1).tap()
        // Finishing with only played and title answered must be refused with the type prompt; the
        // type is asked for before the element.
        screen.findViewById<View>(R.id.finish_button).tap()
        assertEquals("请选择你感兴趣的剧本类型", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.tag_option_1).performClick()
        Thread.sleep(510) // the button ignores taps closer than half a second
        screen.findViewById<View>(R.id.finish_button).tap()
        assertEquals("请选择你感兴趣的剧本元素", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.element_option_1).performClick()
        Thread.sleep(510)
        // This third press comes after another half-second wait and with all four groups answered,
        // so it is the one that goes through.
        screen.findViewById<View>(R.id.finish_button).performClick()
        // The member's elements turning non-empty is the sign that the answers came back onto the
        // member; the asserts below read a copy of it.
        host.runUntil { MemberInfoManager.getInstance().copyMemberInfo().elements.isNotEmpty() }

        val member = MemberInfoManager.getInstance().copyMemberInfo()
        assertEquals("1-10本", member.booksAmount)
        assertEquals("萌新玩家", member.title)
        assertEquals("情感", member.interest)
        assertEquals("古风", member.elements)
        assertEquals(1, member.played)
    }

    /** The terms link opens the terms page; WeChat login waits for the agreement box, then signs in with the auth code WeChat hands back. */
    @Test
    fun wechatLoginFromTheChooseScreen() {
        // The consent dialog is accepted before the choose screen opens, so login is reached with
        // consent already given.
        host.start().run(500)
        host.dialog()!!.findViewById<View>(R.id.agree).performClick()
        host.run(300)
        open("/login/choose")
        val screen = host.top()
        screen.findViewById<View>(R.id.user_agreement).tap()
        host.run(500)
        assertEquals(AppUrls.getUserAgreementUrl(), shadowOf(host.top().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        host.top().finish()
        screen.findViewById<View>(R.id.login_by_wechat).tap()
        // With the agreement box unticked, the WeChat button only shows the agree-first toast, and
        // the member stays expired.
        assertEquals(screen.getString(R.string.login_wechat_agree_first), ShadowToast.getTextOfLatestToast())
        assertTrue(MemberInfoManager.getInstance().isExpired())

        screen.findViewById<View>(R.id.agree).tap()
        Thread.sleep(510) // the button ignores taps closer than half a second
        screen.findViewById<View>(R.id.login_by_wechat).tap()
        // Waits for the choose screen to finish, then runs 300 more before the auth code and
        // member state are checked.
        host.runUntil { screen.isFinishing }.run(300)

        // A last auth code being set shows that a code was handed back for this login.
        assertNotNull(WXAPIFactory.getLastAuthCode())
        assertFalse(MemberInfoManager.getInstance().isExpired())
    }

    /** A stored session survives a restart: the launcher welcomes the member by nickname. */
    @Test
    fun storedSessionSurvivesARestart() {
        host.signIn()
        // The restart relaunches the app on the stored session. The description must name the
        // launcher, its welcome text and the nickname tester.
        host.restart().run(400)
        val screen = host.describe()
        assertTrue(screen, screen.contains("LauncherActivity") && screen.contains("欢迎回来") && screen.contains("tester"))
    }

    /** The consent's terms link opens the terms page; the phone-login screen's 微信登录 asks for the agreement first, its privacy link opens the privacy page. */
    @Test
    fun consentLinkOpensTheTerms() {
        host.start().run(500)
        // The link is pressed inside the consent dialog before agreeing, so the terms page opens
        // while consent is still pending.
        host.dialog()!!.findViewById<View>(R.id.user_agreement).performClick()
        host.run(500)
        assertEquals(AppUrls.getUserAgreementUrl(), shadowOf(host.top().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        host.top().finish()
        // Back from the terms page the dialog must still be up. Agreeing leads to the screen whose
        // WeChat button and privacy link are checked next.
        host.run(300).dialog()!!.findViewById<View>(R.id.agree).tap()
        val screen = host.run(300).top()
        screen.findViewById<View>(R.id.login_by_wechat).tap()
        assertEquals(screen.getString(R.string.login_wechat_agree_first), ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.privacy_agreement).tap()
        host.run(500)
        assertEquals(AppUrls.privacyUrl, shadowOf(host.top().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /**
     * A WeChat member registers with a phone that another member holds: the server answers 30002,
     * and once confirmed the account becomes that member's.
     */
    @Test
    fun registerRebindsATakenPhone() {
        // Seeds the host's server with a member who holds the phone; owner is what the signed-in
        // member id must equal at the end.
        val owner = host.server.addMember("13600000030", "老会员", "1990-01-01")
        // The nanoTime suffix makes a code not used before, so the WeChat login lands on
        // RegisterFragment, which the wait below requires.
        WXAPIFactory.setTestAuthCode("wx-rebind-" + System.nanoTime())
        host.start().run(500)
        host.dialog()!!.findViewById<View>(R.id.agree).performClick()
        host.run(300)
        open("/login/choose")
        host.top().findViewById<View>(R.id.agree).performClick()
        host.top().findViewById<View>(R.id.login_by_wechat).performClick()
        host.runUntil { host.describe().contains("RegisterFragment") }
        // Cleared once registration is reached, so no later login is given this code.
        WXAPIFactory.setTestAuthCode(null)
        val screen = host.top()

        screen.findViewById<View>(R.id.avatar).performClick()
        // Answers the avatar pick with a 300x300 picture, handed back as the result of the
        // activity the avatar click started.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture("me.png", 300, 300)))
        host.run(500)
        val clip = host.top()
        clip.findViewById<View>(R.id.confirm_button).performClick()
        host.runUntil { clip.isFinishing }
        // Robolectric does not carry results between activities by itself, so the clip screen's
        // result is handed to the register screen by hand.
        shadowOf(screen).receiveResult(clip.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        // The upload is awaited by its toast, with the longer 30_000 bound.
        host.runUntil(30_000) { ShadowToast.getTextOfLatestToast() == "头像已上传" }
        assertEquals("头像已上传", ShadowToast.getTextOfLatestToast())
        // The nickname box has no id, so it is found as the first EditText without one in the
        // window's view tree.
        find<EditText>(screen.window.decorView) { it.id == View.NO_ID }.setText("新号")
        screen.findViewById<View>(R.id.select_birth_day).performClick()
        // Accepts the birthday picker's default by pressing the confirm text in its dialog.
        find<TextView>(host.dialog()!!.window!!.decorView) { it.text.toString() == "确定" }.performClick()
        screen.findViewById<View>(R.id.male).performClick()
        screen.findViewById<EditText>(R.id.phone_number).setText("13600000030")
        val countDown = screen.findViewById<View>(R.id.count_down_text)
        countDown.performClick()
        // The send button disables itself while it counts down, and that disabled state is taken
        // as the sign that the code was sent.
        host.runUntil { !countDown.isEnabled }
        assertFalse("the send button counts down", countDown.isEnabled)
        // The verification code is read back from the server for that phone.
        screen.findViewById<EditText>(R.id.verify_code).setText(host.server.lastCode("13600000030"))
        screen.findViewById<View>(R.id.register_button).performClick()
        // Registering with the held phone must bring up the already-registered dialog, matched by
        // its text in the description.
        host.runUntil(30_000) { host.describe().contains("手机号码已注册") }
        assertTrue(host.describe() + ShadowToast.getTextOfLatestToast(), host.describe().contains("手机号码已注册"))
        // Confirming the dialog leads to the rebind; the test then waits until the signed-in
        // member id equals owner.
        find<TextView>(host.dialog()!!.window!!.decorView) { it.text.toString() == screen.getString(R.string.input_dialog_confirm) }.performClick()
        host.runUntil(30_000) { MemberInfoManager.getInstance().id == owner }
        assertEquals(host.describe(), owner, MemberInfoManager.getInstance().id)
    }

    /**
     * Returns the first V in the tree that passes the test; first throws NoSuchElementException
     * when none matches, which fails the test.
     */
    private inline fun <reified V : View> find(root: View, test: (V) -> Boolean): V =
        views(root).filterIsInstance<V>().first(test)

    /**
     * Flattens the tree in pre-order: the view itself, then each child's subtree in child order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
