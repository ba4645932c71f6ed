/*
 * Declares suspend endpoints for listing, posting, fetching, deleting and expanding comments;
 * reads sit under /read and writes under /main. The companion holds a single lazily built service.
 * Each leading slash makes Retrofit resolve the path from the host root, not from any path in the
 * base URL.
 */
package app.api

import app.network.ApiClient
import app.comment2.CommentInfo
import app.comment2.CommentListRequest
import app.comment2.IntegratedListRequest
import app.comment2.PostCommentRequest
import app.comment2.SubCommentListRequest
import app.comment2.SubComments
import coin.task.CoinTaskResult
import paging.model.DirectResponse
import paging.model.NonSequentialPagedResponse
import paging.model.PagedResponse
import paging.model.SingleResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST

interface CommentApi {

    @POST("/read/v1/index/list")
    suspend fun listIndexComments(@Body request: IntegratedListRequest): PagedResponse<CommentInfo>

    @POST("/read/v2/comment/list")
    suspend fun listComments(@Body request: CommentListRequest): NonSequentialPagedResponse<CommentInfo>

    @POST("/main/v1/comment/comment")
    suspend fun postComment(@Body request: PostCommentRequest): DirectResponse<CoinTaskResult>

    /**
     * The id is substituted into {id} as a path segment, URL-encoded by Retrofit.
     */
    @GET("/read/v2/comment/detail/{id}")
    suspend fun getCommentDetail(@Path("id") id: String): SingleResponse<CommentInfo>

    @DELETE("/main/v1/comment/{id}")
    suspend fun deleteComment(@Path("id") id: String): DirectResponse<Any>

    @POST("/read/v2/comment/subComments")
    suspend fun getSubComments(@Body request: SubCommentListRequest): DirectResponse<SubComments>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(CommentApi::class.java) }

        // Callers' names for api.
        fun create() = api
        fun getInstance() = api
    }
}
