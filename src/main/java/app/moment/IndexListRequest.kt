package app.moment

import com.google.gson.annotations.SerializedName
import paging.CommentPagingParams

// 设置分页默认 pageId ，size
data class IndexListRequest(
    @SerializedName("latitude")
    val latitude: Double? = 0.0,

    @SerializedName("longitude")
    val longitude: Double? = 0.0,

    @SerializedName("lastScore")
    var lastScore: String? = "",

    @SerializedName("pageId")
    override var pageId: String = "",

    @SerializedName("size")
    override var size: Int = 0,
) : CommentPagingParams
