package member

import paging.PageRequest
import json.JsonField

/**
 * page and size start at 0 until the PageRequest setters overwrite them.
 */
data class MemberSearchRequest(
    @JsonField("keyword")
    private val keyword: String,
    @JsonField("page")
    private var page: Int = 0,
    @JsonField("size")
    private var size: Int = 0
) : PageRequest {

    override fun setPage(page: Int) {
        this.page = page
    }

    override fun setSize(size: Int) {
        this.size = size
    }

    fun getPage() = page

    fun getSize() = size
}
