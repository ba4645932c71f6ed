package app.drama

import paging.PageRequest
import l8.c_2

/**
 * Paged request for one ranking, chosen by id. page and size are mutable so a pager can step
 * through pages.
 */
data class RankDramaListRequest(
    @field:c_2("id")
    var id: String = "",
    @field:c_2("page")
    override var page: Int = 0,
    @field:c_2("size")
    override var size: Int = 0
) : PageRequest
