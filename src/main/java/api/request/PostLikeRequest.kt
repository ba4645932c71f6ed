/*
 * Serializable request body for liking or unliking a target; Gson writes each field under its own
 * key, and the four location fields default to null when not given.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class PostLikeRequest(@SerializedName("like") val like : Boolean,
                   @SerializedName("targetId") val targetId : String,
                   @SerializedName("targetType") val targetType : Int,
                   @SerializedName("latitude") val latitude : Double? = null,
                   @SerializedName("longitude") val longitude : Double? = null,
                   @SerializedName("cityCode") val cityCode : Int? = null,
                   @SerializedName("provinceCode") val provinceCode : Int? = null
)
