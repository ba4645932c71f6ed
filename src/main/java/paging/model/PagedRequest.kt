package paging.model

import json.JsonField
import paging.PageRequest

/**
 * Mutable page-number request. Both fields default to 0 until the setters are called.
 */
data class PagedRequest(

    @field:JsonField("page")
    private var page: Int = 0,
    @field:JsonField("size")
    private var size: Int = 0
) : PageRequest {

    override fun setSize(size: Int) {
        this.size = size
    }

    override fun setPage(page: Int) {
        this.page = page
    }


    fun getPage(): Int {
        return page
    }

    fun getSize(): Int {
        return size
    }
}
