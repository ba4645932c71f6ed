package message.model

import l8.c_2
import paging.CommentPagingParams

/**
 * pageId and size are mutable so the paging setters can update this same request; they start as ""
 * and 0.
 */
data class MessageListRequest(
    @c_2("type") private val type: String,
    @c_2("pageId") private var pageId: String = "",
    @c_2("size") private var size: Int = 0
) : CommentPagingParams {
    override fun setSize(size: Int) {
        this.size = size
    }

    override fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    override fun getPageId() = pageId

    override fun getSize() = size
}
