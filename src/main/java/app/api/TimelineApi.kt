/*
 * Declares three suspend endpoints that page through one member's timeline, each taking the
 * member's Long id in the path and a NonSequentialPagedRequest body. They differ only in path
 * suffix and element type: moments, mixed AllContentInfo items, or drama comments. The companion
 * creates the service lazily.
 */
package app.api

import app.network.ApiClient
import app.comment2.CommentInfo
import app.content.AllContentInfo
import app.moment.MomentInfo
import paging.model.NonSequentialPagedRequest
import paging.model.NonSequentialPagedResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 个人动态时间线接口：/read/v1/timeline
 */
interface TimelineApi {

    // —— 个人/全部/评论时间线 —— //
    @POST("/read/v1/timeline/member/{id}")
    suspend fun getMemberTimeline(
        @Path("id") id: Long,
        @Body request: NonSequentialPagedRequest
    ): NonSequentialPagedResponse<MomentInfo>

    /**
     * The all variant mixes item kinds, hence AllContentInfo instead of MomentInfo.
     */
    @POST("/read/v1/timeline/member/{id}/all")
    suspend fun getMemberTimelineAll(
        @Path("id") id: Long,
        @Body request: NonSequentialPagedRequest
    ): NonSequentialPagedResponse<AllContentInfo>

    /**
     * Returns the member's drama comments as CommentInfo, the same element type that CommentApi's
     * list calls use.
     */
    @POST("/read/v1/timeline/member/{id}/drama-comments")
    suspend fun getMemberDramaComments(
        @Path("id") id: Long,
        @Body request: NonSequentialPagedRequest
    ): NonSequentialPagedResponse<CommentInfo>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(TimelineApi::class.java) }

        // Callers' names for api.
        fun get() = api
    }
}
