/*
 * Gson-mapped paging request with an id and PageRequest page and size, defaulting to empty and
 * zero.
 */
package app.drama

import paging.PageRequest
import com.google.gson.annotations.SerializedName

data class RankDramaListRequest(
    @field:SerializedName("id")
    var id: String = "",
    @field:SerializedName("page")
    override var page: Int = 0,
    @field:SerializedName("size")
    override var size: Int = 0
) : PageRequest
