package paging.model

import json.JsonField
import paging.CommentPagingParams

/**
 * Both fields are mutable so the same request can be reused across pages. The defaults are an
 * empty page id and a size of 0.
 */
data class NonSequentialPagedRequest(

    @field:JsonField("pageId")
    private var pageId: String = "",
    @field:JsonField("size")
    private var size: Int = 0
) :CommentPagingParams{

    override fun setSize(size: Int) {
        this.size = size
    }

    override fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    fun getPageId(): String {
        return pageId
    }

    fun getSize(): Int {
        return size
    }
}
