package app.drama

import paging.PagedData
import l8.c_2

/**
 * One page of played dramas. total, current and percent travel alongside the paging fields pages
 * and list.
 */
data class PlayedListPagedData(
    @field:c_2("total")
    val total: Int,
    @field:c_2("current")
    val current: Int,
    @field:c_2("pages")
    override val pages: Int,
    @field:c_2("list")
    override val list: List<DramaInfo>,
    @field:c_2("percent")
    val percent: String
) : PagedData<DramaInfo>
