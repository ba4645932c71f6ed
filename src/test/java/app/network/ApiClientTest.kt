/*
 * One Robolectric test calls the app's MemberApi and DramaApi singletons inside runBlocking. They
 * talk to the shared server from AppHost, and the test checks the state code of each reply.
 */
package app.network

import app.api.DramaApi
import app.api.MemberApi
import app.drama.DramaListRequest
import kotlinx.coroutines.runBlocking
import member.PhoneLoginRequest
import member.VerifyCodeRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import host.AppHost
import stubs.server.StubServer

/**
 * Requests go through the app's own ApiClient (as the Api singletons build it, base URL from the
 * jss.api.baseUrl property) to the stand-in server on 127.0.0.1, and the replies are read by the
 * app's envelopes and models.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    // the app's API clients are singletons: all tests share the one server they were made with
    private val server: StubServer = AppHost.shared

    @Test
    fun loginAndDramaListThroughApiClient() = runBlocking {
        // configName must match the loopback host the server listens on.
        assertEquals("127.0.0.1", ApiClient.getInstance().configName)

        val mobile = "13800138000"
        val sent = MemberApi.api.sendVerifyCode(VerifyCodeRequest(mobile))
        // The reply's msg becomes the failure message; the expected state code is 0.
        assertEquals(sent.state.msg, 0, sent.state.code)

        // The code sent to this number is read back through server.lastCode, so login needs no
        // real delivery.
        val login = MemberApi.api.login(PhoneLoginRequest(mobile, server.lastCode(mobile), "registration-1"))
        assertEquals(login.state.msg, 0, login.state.code)
        val info = login.data!!
        assertTrue(info.token.isNotEmpty())
        assertEquals(mobile, info.member.mobile)
        assertTrue(info.member.id > 0)

        val dramas = DramaApi.api.listDramas(DramaListRequest(null, null, null, 0, null, page = 1, size = 10))
        assertEquals(dramas.state.msg, 0, dramas.state.code)
        assertTrue(dramas.data.list.isNotEmpty())
        // Total equalling list size holds only while every drama fits on page 1 with size 10.
        assertEquals(dramas.data.total, dramas.data.list.size)
        assertTrue(dramas.data.list.all { it.id.isNotEmpty() && it.name.isNotEmpty() })
    }
}
