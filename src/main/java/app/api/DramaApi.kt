/*
 * Declares suspend endpoints for drama details, lists, rankings, search and the want-to-play and
 * played marks. Read-side queries return paged or single wrappers. The mark endpoints under
 * /main/v1/dramaCollect come in pairs: each adds with POST and removes with DELETE on the same
 * path and request type. The companion holds one lazily created service.
 */
package app.api

import app.network.ApiClient
import app.drama.DramaCollectionRequest
import app.drama.DramaDetailRequest
import app.drama.DramaInfo
import app.drama.DramaListRequest
import app.drama.DramaMarkRequest
import app.drama.DramaSearchRequest
import app.drama.HouseAllDramaRequest
import app.drama.PlayedListPagedData
import app.drama.RankDramaListRequest
import app.drama.RankListInfo
import paging.model.CustomPagedResponse
import paging.model.DirectResponse
import paging.model.PagedRequest
import paging.model.PagedResponse
import paging.model.SingleResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface DramaApi {

    // —— 详情 —— //
    @POST("/read/v1/choose/drama/get")
    suspend fun getDrama(@Body request: DramaDetailRequest): SingleResponse<DramaInfo>

    @POST("/read/v1/choose/drama/list")
    suspend fun listDramas(@Body request: DramaListRequest): PagedResponse<DramaInfo>

    @POST("/read/v1/choose/drama/getShopDramaList")
    suspend fun getShopDramaList(@Body request: HouseAllDramaRequest): PagedResponse<DramaInfo>

    @POST("/read/v1/drama/rank/list")
    suspend fun getRankList(@Body request: PagedRequest): PagedResponse<RankListInfo>

    @POST("/read/v1/drama/rank/dramaList")
    suspend fun getRankDramaList(@Body request: RankDramaListRequest): PagedResponse<DramaInfo>

    /**
     * Posts to the read-side want collection and gets back a paged DramaInfo list; setting the
     * mark itself is done by addWantToPlay.
     */
    @POST("/read/v1/drama/collection/want")
    suspend fun addToWantList(@Body request: DramaCollectionRequest): PagedResponse<DramaInfo>

    @POST("/read/v1/drama/collection/played")
    suspend fun getPlayedList(@Body request: DramaCollectionRequest): CustomPagedResponse<PlayedListPagedData, DramaInfo>

    @POST("/main/v1/dramaCollect/wantToPlay")
    suspend fun addWantToPlay(@Body request: DramaMarkRequest): DirectResponse<Any>

    @HTTP(method = "DELETE", path = "/main/v1/dramaCollect/wantToPlay", hasBody = true)
    suspend fun removeWantToPlay(@Body request: DramaMarkRequest): DirectResponse<Any>

    @POST("/main/v1/dramaCollect/played")
    suspend fun addPlayed(@Body request: DramaMarkRequest): DirectResponse<Any>

    @HTTP(method = "DELETE", path = "/main/v1/dramaCollect/played", hasBody = true)
    suspend fun removePlayed(@Body request: DramaMarkRequest): DirectResponse<Any>

    @POST("/search/v1/drama/search")
    suspend fun searchDramas(@Body request: DramaSearchRequest): PagedResponse<DramaInfo>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(DramaApi::class.java) }

        // Callers' names for api.
        fun getInstance() = api
        val instance: DramaApi
            // Without this JVM name the getter would compile to getInstance(), clashing with the
            // getInstance() function above.
            @JvmName("instanceApi") get() = api
        fun instance() = api
    }
}
