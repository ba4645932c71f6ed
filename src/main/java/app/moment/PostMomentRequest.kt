package app.moment

import app.media.ImageItem
import app.topic.TopicInfo

/**
 * Request body for posting a moment; each field is serialized under the name given in its
 * annotation. Nullable fields carry optional drama, location, source-moment and title data.
 */
data class PostMomentRequest(
    @field:l8.c_2("type") val type: Int,
    @field:l8.c_2("content") val content: String,
    @field:l8.c_2("medias") val medias: List<ImageItem>,
    @field:l8.c_2("topics") val topics: List<TopicInfo>,
    @field:l8.c_2("dramaId") val dramaId: String?,
    @field:l8.c_2("locationLatitude") val locationLatitude: Double?,
    @field:l8.c_2("locationLongitude") val locationLongitude: Double?,
    @field:l8.c_2("location") val location: String?,
    @field:l8.c_2("latitude") val latitude: Double?,
    @field:l8.c_2("longitude") val longitude: Double?,
    @field:l8.c_2("cityCode") val cityCode: Int?,
    @field:l8.c_2("provinceCode") val provinceCode: Int?,
    @field:l8.c_2("sourceMomentId") val sourceMomentId: String?,
    @field:l8.c_2("title") val title: String?,
)
