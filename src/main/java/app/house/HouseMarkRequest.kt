package app.house

import com.google.gson.annotations.SerializedName

/**
 * Collects (true) or un-collects (false) one shop.
 */
class HouseMarkRequest(
    @SerializedName("shopId") val shopId: String,
    @SerializedName("collect") val collect: Boolean
)
