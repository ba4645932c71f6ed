package app.house

import com.google.gson.annotations.SerializedName
import paging.PageRequest

/**
 * The caller's collected shops, with the position for their distances.
 */
class HouseCollectRequest(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("page") override var page: Int = 0,
    @SerializedName("size") override var size: Int = 0
) : PageRequest
