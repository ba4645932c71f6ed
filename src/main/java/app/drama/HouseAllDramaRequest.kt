package app.drama

import com.google.gson.annotations.SerializedName
import paging.PageRequest

/**
 * Every drama of one shop, filtered by player count, tag and type.
 */
class HouseAllDramaRequest(
    @SerializedName("shopId") val shopId: String,
    @SerializedName("member") val member: Int,
    @SerializedName("tags") val tags: String,
    @SerializedName("type") val type: Int,
    @SerializedName("page") override var page: Int = 0,
    @SerializedName("size") override var size: Int = 0
) : PageRequest
