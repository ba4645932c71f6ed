/*
 * Declares one suspend endpoint that posts a raw String body and returns an UploadSecret, through
 * the lazily created service in the companion.
 */
package app.api

import app.network.ApiClient
import app.upload.UploadSecret
import paging.model.DirectResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadApi {

    // —— 上传相关 —— //
    @POST("/main/v1/common/getUploadSecret")
    suspend fun getUploadSecret(@Body request: String): DirectResponse<UploadSecret>
    
    companion object {
        val api by lazy { ApiClient.getInstance().getService(UploadApi::class.java) }

        // Callers' names for api.
        val instance: UploadApi
            get() = api
    }
}
