/*
 * Fetches an UpgradeInfo from whatever URL the caller passes. @GET("") leaves the whole address to
 * the @Url argument, and an absolute one replaces the base URL.
 */
package app.api

import app.network.ApiClient
import app.upgrade.info.UpgradeInfo
import retrofit2.http.GET
import retrofit2.http.Url

interface UrlApi {
    @GET("")
    suspend fun fetchUrl(@Url url: String): UpgradeInfo

    companion object {
        val api by lazy { ApiClient.getInstance().getService(UrlApi::class.java) }
    }
}
