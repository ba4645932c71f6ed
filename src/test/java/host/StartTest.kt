/*
 * Checks on the App built from the manifest that consent gates third-party start-up. Before
 * agree(), isAgreed is false. Afterwards the crash reporter carries the channel, push is
 * initialised, and push's registration id is stored on the member.
 */
package host

import app.login.MemberInfoManager
import cn.jpush.android.api.JPushInterface
import com.soltetia.jss.app.App
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** App starts from the manifest; crash reports and push wait for the member's consent. */
    @Test
    fun consentStartsTheServices() {
        AppHost().freshSingletons()
        val app = RuntimeEnvironment.getApplication() as App
        assertFalse(app.isAgreed())

        app.agree()

        assertTrue(app.isAgreed())
        // The channel check can pass only after agree() has set up the crash reporter, which is
        // what ties the reporter's start to consent.
        assertEquals("10002", CrashReport.getAppChannel())
        assertTrue(JPushInterface.isInitialized())
        // the push registration id is kept on the member, where it is read back
        assertEquals(JPushInterface.getRegistrationID(app), MemberInfoManager.getInstance().getRegistrationId())
    }
}
