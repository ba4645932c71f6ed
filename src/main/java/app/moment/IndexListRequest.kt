package app.moment

import l8.c_2
import paging.CommentPagingParams

// 设置分页默认 pageId ，size
data class IndexListRequest(
    @c_2("latitude")
    val latitude: Double? = 0.0,

    @c_2("longitude")
    val longitude: Double? = 0.0,

    @c_2("lastScore")
    var lastScore: String? = "",

    @c_2("pageId")
    override var pageId: String = "",

    @c_2("size")
    override var size: Int = 0,
) : CommentPagingParams
