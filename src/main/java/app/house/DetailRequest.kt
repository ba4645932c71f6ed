package app.house

import com.google.gson.annotations.SerializedName

/**
 * One shop by id; the position lets the server fill in the distance.
 */
class DetailRequest(
    @SerializedName("id") val id: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
