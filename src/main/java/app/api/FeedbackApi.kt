/*
 * Declares two suspend POST endpoints, one submitting feedback and one reporting content. Both
 * return a DirectResponse with an untyped Any payload, through the lazily built service in the
 * companion.
 */
package app.api

import app.network.ApiClient
import app.request.FeedbackRequest
import app.request.ReportRequest
import paging.model.DirectResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

    // —— 反馈/举报 —— //
    @POST("/main/v1/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): DirectResponse<Any>

    @POST("/main/v1/report")
    suspend fun reportContent(@Body request: ReportRequest): DirectResponse<Any>
    
    companion object {
        val api by lazy { ApiClient.getInstance().getService(FeedbackApi::class.java) }

        // Callers' names for api.
        fun getInstance() = api
    }
}
