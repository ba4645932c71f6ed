/*
 * Robolectric tests of the first launch. Each test builds a fresh AppHost, starts the app on the
 * phone login screen with its consent dialog, and stops the host afterwards. They cover logging in
 * by phone code, the order in which the login form rejects input, and disagreeing with the terms.
 */
package app.login

import android.view.View
import android.widget.EditText
import com.soltetia.jss.R
import com.soltetia.jss.app.App
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** The app starts to the phone login screen with the consent dialog; a new member logs in by code. */
    @Test
    fun newMemberLogsInByPhone() {
        host.start().run(500)
        assertTrue(host.describe(), host.describe().contains("PhoneLoginFragment"))
        assertTrue(host.dialog() != null)

        host.login("13912345678")

        assertTrue(App.getInstance().isAgreed())
        val manager = MemberInfoManager.getInstance()
        // Not expired means the login left a live member session.
        assertFalse(manager.isExpired())
        // a new member has no birthday yet: registration comes next
        assertTrue(manager.needsRegister())
    }

    /** Phone, then code length, then the agreement box are checked before any request. */
    @Test
    fun loginChecksTheFieldsInOrder() {
        host.start().run(500)
        // Only the consent dialog is agreed to here. The agreement box on the form stays unticked
        // for the third check.
        host.dialog()!!.findViewById<View>(R.id.agree).performClick()
        host.run(300)
        val screen = host.top()
        val login = screen.findViewById<View>(R.id.login_button)

        // Seven digits fail the phone check, so the first toast is the phone hint.
        screen.findViewById<EditText>(R.id.phone_number).setText("1391234")
        login.performClick()
        assertEquals(screen.getString(R.string.login_hint_input_phone_number), ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.phone_number).setText("13912340000")
        // A valid phone with a five-digit code now fails on code length.
        screen.findViewById<EditText>(R.id.verify_code).setText("12345")
        Thread.sleep(510) // the login button ignores taps closer than half a second
        login.performClick()
        assertEquals(screen.getString(R.string.login_hint_input_verify_code), ShadowToast.getTextOfLatestToast())

        // Six digits pass both field checks, leaving only the unticked agreement box to stop the
        // login.
        screen.findViewById<EditText>(R.id.verify_code).setText("123456")
        Thread.sleep(510) // the login button ignores taps closer than half a second
        login.performClick()
        host.run(500)
        assertEquals(screen.getString(R.string.login_wechat_agree_first), ShadowToast.getTextOfLatestToast())
        // No code was recorded for this number, so no request reached the server and the member is
        // still signed out.
        assertNull(host.server.lastCode("13912340000"))
        assertTrue(MemberInfoManager.getInstance().isExpired())
    }

    /** Disagreeing with the terms closes the app. */
    @Test
    fun disagreeClosesTheApp() {
        host.start().run(500)
        host.dialog()!!.findViewById<View>(R.id.disagree).performClick()
        host.run(300)
        assertFalse(App.getInstance().isAgreed())
        // Every activity the host tracked must be finishing or already destroyed.
        assertTrue(host.activities.all { it.isFinishing || it.isDestroyed })
    }
}
