/*
 * Gson-mapped page of DramaInfo items that fills the PagedContent fields from their JSON keys and
 * adds a percent string.
 */
package app.drama

import paging.PagedContent
import com.google.gson.annotations.SerializedName

data class PlayedListPagedData(
    @field:SerializedName("total")
    override val total: Int,
    @field:SerializedName("current")
    override val current: Int,
    @field:SerializedName("pages")
    override val pages: Int,
    @field:SerializedName("list")
    override val list: List<DramaInfo>,
    @field:SerializedName("percent")
    val percent: String
) : PagedContent<DramaInfo>
