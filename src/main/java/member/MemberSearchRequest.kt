/*
 * Gson-serialized paged search body holding a keyword, plus page and size from PageRequest, both
 * defaulting to 0.
 */
package member

import paging.PageRequest
import com.google.gson.annotations.SerializedName

data class MemberSearchRequest(
    @SerializedName("keyword")
    private val keyword: String,
    @SerializedName("page")
    override var page: Int = 0,
    @SerializedName("size")
    override var size: Int = 0
) : PageRequest
