/*
 * Carries a keyword search plus its page and size, serialized under the SerializedName keys.
 * Equality and hash cover all three properties, so the same keyword on another page gives an
 * unequal request.
 */
package app.drama

import paging.PageRequest
import com.google.gson.annotations.SerializedName

class DramaSearchRequest(
    @SerializedName("keyword")
    private val keyword: String,

    @SerializedName("page")
    override var page: Int = 0,
    @SerializedName("size")
    override var size: Int = 0
) : PageRequest {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DramaSearchRequest) return false
        if (keyword != other.keyword) return false
        if (page != other.page) return false
        return size == other.size
    }

    override fun hashCode(): Int {
        // Worked example for keyword "a" (hash 97), page 1 and size 20: 97 * 31 + 1 = 3008, then
        // 3008 * 31 + 20 = 93268.
        var result = keyword.hashCode()
        result = 31 * result + page
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "DramaSearchRequest(keyword=$keyword, page=$page, size=$size)"
    }

}
