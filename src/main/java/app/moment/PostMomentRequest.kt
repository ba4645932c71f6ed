/*
 * Request body for posting a moment, serialized with Gson: each property is written under the JSON
 * key named in its SerializedName annotation. The non-null properties (type, content, medias,
 * topics) are always present, while every nullable one is optional.
 */
package app.moment

import com.google.gson.annotations.SerializedName

import media.ImageItem
import app.topic.TopicInfo

/**
 * Two coordinate pairs travel independently: locationLatitude/locationLongitude sit beside
 * location, and latitude/longitude sit beside the city and province codes. Nothing here ties one
 * pair to the other.
 */
data class PostMomentRequest(
    @field:SerializedName("type") val type: Int,
    @field:SerializedName("content") val content: String,
    @field:SerializedName("medias") val medias: List<ImageItem>,
    @field:SerializedName("topics") val topics: List<TopicInfo>,
    @field:SerializedName("dramaId") val dramaId: String?,
    @field:SerializedName("locationLatitude") val locationLatitude: Double?,
    @field:SerializedName("locationLongitude") val locationLongitude: Double?,
    @field:SerializedName("location") val location: String?,
    @field:SerializedName("latitude") val latitude: Double?,
    @field:SerializedName("longitude") val longitude: Double?,
    @field:SerializedName("cityCode") val cityCode: Int?,
    @field:SerializedName("provinceCode") val provinceCode: Int?,
    @field:SerializedName("sourceMomentId") val sourceMomentId: String?,
    @field:SerializedName("title") val title: String?,
)
