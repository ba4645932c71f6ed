/*
 * Request body that holds a latitude, longitude and distance, and is paged by page number instead
 * of by id.
 */
package app.comment2

import com.google.gson.annotations.SerializedName
import paging.PageRequest

/**
 * page and size override PageRequest members and are var; both default to 0 until they are set.
 */
data class IntegratedListRequest(@SerializedName("latitude") val latitude: Double,
                                 @SerializedName("longitude") val longitude: Double,
                                 @SerializedName("distance") val distance: Int,
                                 @SerializedName("page") override var page: Int = 0,
                                 @SerializedName("size") override var size: Int = 0) :
        PageRequest
