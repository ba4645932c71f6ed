package app.moment

import com.google.gson.annotations.SerializedName

// 地址 信息
data class MomentLocation(
    @SerializedName("latitude")
    val latitude: Double? = 0.0,

    @SerializedName("longitude")
    val longitude: Double? = 0.0,

    @SerializedName("location")
    val location: String? = ""
)
