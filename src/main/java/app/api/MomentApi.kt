/*
 * Declares suspend endpoints to post, delete, fetch and list moments through one lazily built
 * service in the companion. Posting returns a CoinTaskResult, as comments and likes do.
 */
package app.api

import app.network.ApiClient
import app.moment.IndexListRequest
import app.moment.MomentInfo
import app.moment.PostMomentRequest
import coin.task.CoinTaskResult
import paging.model.DirectResponse
import paging.model.NonSequentialPagedResponse
import paging.model.SingleResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MomentApi {

    // —— 动态 —— //
    @POST("/main/v1/moment")
    suspend fun postMoment(@Body request: PostMomentRequest): DirectResponse<CoinTaskResult>

    @DELETE("/main/v1/moment/{id}")
    suspend fun deleteMoment(@Path("id") id: String): DirectResponse<Any>

    @GET("/read/v1/moment/{id}")
    suspend fun getMoment(@Path("id") id: String): SingleResponse<MomentInfo>

    /**
     * pageSize goes in the query string, as in /read/v1/moment/index?pageSize=20, while the rest
     * of the paging state travels in the IndexListRequest body.
     */
    @POST("/read/v1/moment/index")
    suspend fun listMoments(@Query("pageSize") pageSize: Int, @Body request: IndexListRequest): NonSequentialPagedResponse<MomentInfo>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(MomentApi::class.java) }

        // Callers' names for api.
        fun get() = api
        fun getInstance() = api
    }
}
