/*
 * Declares the coroutine endpoints for the activity index and for reporting a content share. The
 * companion holds one lazily created service that callers share.
 */
package app.api

import app.network.ApiClient
import coin.task.CoinTaskInfo
import coin.task.CoinTaskListData
import coin.task.CoinTaskResult
import coin.task.FinishShareContentTaskRequest
import paging.model.CustomPagedResponse
import paging.model.DirectResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivityApi {
    @POST("/read/v1/activity/index")
    suspend fun getActivityIndex(): CustomPagedResponse<CoinTaskListData, CoinTaskInfo>

    @POST("/main/v1/activity/shareContent")
    suspend fun shareContent(@Body request: FinishShareContentTaskRequest): DirectResponse<CoinTaskResult>

    companion object {
        // Created on first access under lazy's default synchronized mode, so concurrent first
        // callers get the same instance.
        val api: ActivityApi by lazy { ApiClient.getInstance().getService(ActivityApi::class.java) }

        // Callers' names for api.
        val instance: ActivityApi
            get() = api
    }
}
