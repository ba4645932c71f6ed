/*
 * Declares one suspend endpoint that posts a like. Its CoinTaskResult payload is the same result
 * type the comment, moment and share calls return, and the companion creates the service lazily.
 */
package app.api

import app.network.ApiClient
import api.request.PostLikeRequest
import coin.task.CoinTaskResult
import paging.model.DirectResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 点赞接口：/main/v1/...
 */
interface LikeApi {

    // —— 点赞 —— //
    @POST("/main/v1/like")
    suspend fun likeContent(@Body request: PostLikeRequest): DirectResponse<CoinTaskResult>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(LikeApi::class.java) }

        // Callers' names for api.
        val instance: LikeApi
            get() = api
    }
}
