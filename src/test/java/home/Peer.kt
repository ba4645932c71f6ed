/*
 * Plays a second member against the same StubServer. Construction registers the member, asks for a
 * login code, logs in with the code the server last issued and keeps the token for send. All
 * requests go through the call extension, which tests also use directly with the app member's
 * token.
 */
package home

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StubServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Another member, on another phone: logs in and acts by calling the server as the app does. */
class Peer(private val server: StubServer, val nickname: String) {
    /**
     * The counter is shared by all peers in the JVM, so the first gets 13910000000 and the next
     * 13910000001, and mobiles never repeat within a run.
     */
    private val mobile = "139" + (10_000_000 + next++)
    val id = server.addMember(mobile, nickname, "1999-09-09")
    private val token: String

    init {
        call("POST", "/main/v1/verifyCode/getCode", """{"mobile":"$mobile"}""", null)
        // lastCode reads the code issued by the request just above, so the two calls must run in
        // this order.
        token = call("POST", "/main/v1/member/login", """{"mobile":"$mobile","verifyCode":"${server.lastCode(mobile)}"}""", null)
            .getAsJsonObject("data").get("token").asString
    }

    /** Sends a request as this member; returns the envelope's data. */
    fun send(method: String, path: String, body: String): JsonObject? =
        call(method, path, body, token).get("data")?.takeIf { it.isJsonObject }?.asJsonObject

    companion object {
        private var next = 0
        private val http = HttpClient.newHttpClient()

        /**
         * Sends the body even for a GET and adds the token as the raw Authorization header when
         * one is given; a reply that is not a JSON object makes parsing throw.
         */
        fun StubServer.call(method: String, path: String, body: String, token: String?): JsonObject {
            // The path is resolved against the base URL, so a leading slash replaces any path the
            // base has.
            val request = HttpRequest.newBuilder(URI.create(baseUrl()).resolve(path))
                .method(method, HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json")
            token?.let { request.header("Authorization", it) }
            return JsonParser.parseString(http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
        }
    }

    private fun call(method: String, path: String, body: String, token: String?) = server.call(method, path, body, token)
}
