package app.house

import com.google.gson.annotations.SerializedName
import paging.PageRequest

/**
 * Shops that stock one drama, near a position (distance in km).
 */
class DramaHouseListRequest(
    @SerializedName("dramaId") val dramaId: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("city") val city: String,
    @SerializedName("distance") val distance: Int,
    @SerializedName("page") override var page: Int = 0,
    @SerializedName("size") override var size: Int = 0
) : PageRequest
