/*
 * Declares suspend endpoints for shop details, shop lists, collecting a shop and the shops tied to
 * a drama. Each is built from a request body and reached through the lazily created service in the
 * companion.
 */
package app.api

import app.network.ApiClient
import app.house.DorbeLioInfo
import app.house.DorbeLioListRequest
import app.house.DetailRequest
import app.house.DramaHouseListRequest
import app.house.HouseCollectRequest
import app.house.HouseMarkRequest
import paging.model.DirectResponse
import paging.model.PagedResponse
import paging.model.SingleResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ShopApi {

    // —— 详情 —— //
    @POST("/read/v1/choose/shop/get")
    suspend fun getShop(@Body request: DetailRequest): SingleResponse<DorbeLioInfo>

    @POST("/read/v1/choose/shop/list")
    suspend fun listShops(@Body request: DorbeLioListRequest): PagedResponse<DorbeLioInfo>

    /**
     * Writes the collect mark under /main and returns an untyped DirectResponse, whereas
     * collectShop below posts to a read path and returns a paged DorbeLioInfo list.
     */
    @POST("/main/v1/shop/collect")
    suspend fun updateShopCollect(@Body request: HouseMarkRequest): DirectResponse<Any>

    @POST("/read/v1/choose/shop/collect")
    suspend fun collectShop(@Body request: HouseCollectRequest): PagedResponse<DorbeLioInfo>

    @POST("/read/v1/choose/shop/getDramaShopList")
    suspend fun getDramaShopList(@Body request: DramaHouseListRequest): PagedResponse<DorbeLioInfo>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(ShopApi::class.java) }

        // Callers' names for api.
        fun create() = api
        fun getInstance() = api
        fun instance() = api
    }
}
