/*
 * Declares suspend endpoints for topics. They cover recommended and top sets; paged lists of used,
 * latest, hot and searched topics; one topic's detail, member rank and moments; and creating and
 * showing a topic. Two paging styles are mixed: latest and hot use PagedRequest and PagedResponse,
 * while used, search and moments use the non-sequential pair. Topic ids are Strings here, unlike
 * the Long member ids in MemberApi. The companion holds one lazily created service.
 */
package app.api

import app.network.ApiClient
import app.moment.MomentInfo
import app.topic.FetchRequest
import app.topic.MemberRankHandler
import app.topic.TopicDetail
import app.topic.TopicInfo
import app.topic.TopicResult
import app.topic.TopicSearchRequest
import app.topic.TopicShowRequest
import paging.model.DirectResponse
import paging.model.NonSequentialPagedRequest
import paging.model.NonSequentialPagedResponse
import paging.model.PagedRequest
import paging.model.PagedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TopicApi {

    // —— 话题 —— //
    @GET("/read/v1/topic/recommendTopics")
    suspend fun getRecommendTopics(): DirectResponse<TopicResult>

    @GET("/read/v1/topic/topTopics")
    suspend fun getTopTopics(): DirectResponse<TopicResult>

    @POST("/read/v1/topic/usedTopics")
    suspend fun getUsedTopics(@Body request: NonSequentialPagedRequest): NonSequentialPagedResponse<TopicInfo>

    @POST("/read/v1/topic/latest")
    suspend fun getLatestTopics(@Body request: PagedRequest): PagedResponse<TopicInfo>

    @POST("/read/v1/topic/hot")
    suspend fun getHotTopics(@Body request: PagedRequest): PagedResponse<TopicInfo>

    @POST("/read/v1/topic/search")
    suspend fun searchTopics(@Body request: TopicSearchRequest): NonSequentialPagedResponse<TopicInfo>

    @GET("/read/v1/topic/{id}")
    suspend fun getTopic(@Path("id") id: String): DirectResponse<TopicDetail>

    /**
     * Sent as a GET with no body, so no page can be requested even though the reply uses the
     * PagedResponse wrapper.
     */
    @GET("/read/v1/topic/{id}/memberRank")
    suspend fun getTopicMemberRank(@Path("id") id: String): PagedResponse<MemberRankHandler>

    @POST("/read/v1/topic/{id}/moments")
    suspend fun getTopicMoments(
        @Path("id") id: String,
        @Body request: NonSequentialPagedRequest
    ): NonSequentialPagedResponse<MomentInfo>

    @POST("/main/v1/topic")
    suspend fun createTopic(@Body request: FetchRequest): DirectResponse<TopicInfo>

    @PUT("/main/v1/topic/showTopic")
    suspend fun showTopic(@Body request: TopicShowRequest): DirectResponse<Any>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(TopicApi::class.java) }

        // Callers' names for api.
        fun get() = api
        fun getInstance() = api
        val instance: TopicApi
            // Renamed on the JVM so this getter does not clash with getInstance() above.
            @JvmName("instanceApi") get() = api
        fun provide() = api
    }
}
