package app.moment

import l8.c_2

// 地址 信息
data class MomentLocation(
    @c_2("latitude")
    val latitude: Double? = 0.0,

    @c_2("longitude")
    val longitude: Double? = 0.0,

    @c_2("location")
    val location: String? = ""
)
