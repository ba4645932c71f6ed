/*
 * Adds platform, client, signature and auth headers to requests for registered hosts and passes
 * every other request on unchanged.
 */
package app.network

import app.login.MemberInfoManager
import app.ui2.ViewUtils
import okhttp3.Interceptor
import okhttp3.Response
import app.log.Logger

class HeaderInterceptor: Interceptor {
    private var hosts = arrayListOf<String>()
    private val userAgent = "Android; v=1.1.1; c=10002; vc=3; sv=release"

    fun addHost(host: String) {
        // The list is never changed in place: a copy with the new host replaces the reference.
        if (!hosts.contains(host)) {
            val tmpList = ArrayList(hosts)
            tmpList.add(host)
            synchronized(hosts) {
                hosts = tmpList
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Matching is an exact compare with the URL's host name.
        if (hosts.contains(request.url.host)) {
            val builder = request.newBuilder()
            try {
                builder.addHeader("X-Platform", userAgent)
                builder.addHeader("X-User-Agent", "JuShuoShuoClient")
                builder.addHeader("Sign", ViewUtils.sign(request))
                builder.addHeader("Authorization", MemberInfoManager.getInstance().getToken())
            } catch (e: Exception) {
                Logger.log(e)
            }
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
