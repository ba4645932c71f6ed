/*
 * Carries the filters and paging position of one drama list query, and Gson writes each property
 * under its SerializedName key. City, coordinates and ranking are nullable but must be passed,
 * distance must always be given, and the filters from member to difficulty default to null. Page
 * and size come from PageRequest and are var, so one object can be moved from page to page.
 */
package app.drama

import paging.PageRequest
import com.google.gson.annotations.SerializedName

class DramaListRequest(
    @SerializedName("city")
    private val city: String?,
    @SerializedName("latitude")
    private val latitude: Double?,
    @SerializedName("longitude")
    private val longitude: Double?,
    @SerializedName("distance")
    private val distance: Int,
    @SerializedName("ranking")
    private val ranking: Int?,
    @SerializedName("member")
    private val member: Int? = null,
    @SerializedName("tags")
    private val tags: String? = null,
    @SerializedName("category")
    private val category: Int? = null,
    @SerializedName("duration")
    private val duration: Int? = null,
    @SerializedName("type")
    private val type: Int? = null,
    @SerializedName("difficulty")
    private val difficulty: Int? = null,

    @SerializedName("page")
    override var page: Int = 0,
    @SerializedName("size")
    override var size: Int = 0
) : PageRequest {
    /**
     * Covers all thirteen properties, page and size included, so two requests with identical
     * filters but different pages are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DramaListRequest) return false
        if (city != other.city) return false
        // Boxed comparison, as Double.equals
        if ((latitude as Any?) != other.latitude) return false
        // Longitude uses the same boxed comparison, so two nulls are equal and a null never equals
        // a number.
        if ((longitude as Any?) != other.longitude) return false
        if (distance != other.distance) return false
        if (ranking != other.ranking) return false
        if (member != other.member) return false
        if (tags != other.tags) return false
        if (category != other.category) return false
        if (duration != other.duration) return false
        if (type != other.type) return false
        if (difficulty != other.difficulty) return false
        if (page != other.page) return false
        return size == other.size
    }

    override fun hashCode(): Int {
        var result = city?.hashCode() ?: 0
        // Double.hashCode is built from the value's bits, which agrees with the boxed comparison
        // in equals.
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + distance
        result = 31 * result + (ranking?.hashCode() ?: 0)
        // A null property adds 0, so member = null and member = 0 add the same amount here, while
        // equals still keeps those two requests apart.
        result = 31 * result + (member?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (difficulty?.hashCode() ?: 0)
        // Page and size are var, so advancing the page changes the hash of an object that is
        // already stored in a hashed collection.
        result = 31 * result + page
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "DramaListRequest(city=$city, latitude=$latitude, longitude=$longitude, distance=$distance, ranking=$ranking, member=$member, tags=$tags, category=$category, duration=$duration, type=$type, difficulty=$difficulty, page=$page, size=$size)"
    }
}
