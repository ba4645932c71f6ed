package app.house

import com.google.gson.annotations.SerializedName
import paging.PageRequest

/**
 * Shop list query around a position; distance in km (0 = any), keyword and sort optional.
 */
class DorbeLioListRequest(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("distance") val distance: Int = 0,
    @SerializedName("keyword") val keyword: String? = null,
    @SerializedName("sort") val sort: Int? = null,
    @SerializedName("page") override var page: Int = 0,
    @SerializedName("size") override var size: Int = 0
) : PageRequest
