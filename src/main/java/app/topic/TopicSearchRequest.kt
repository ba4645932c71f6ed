package app.topic

import com.google.gson.annotations.SerializedName
import paging.CommentPagingParams

/**
 * Topic search by keyword, paged by cursor.
 */
class TopicSearchRequest(
    @SerializedName("keyword") val keyword: String,
    @SerializedName("pageId") override var pageId: String = "",
    @SerializedName("size") override var size: Int = 0
) : CommentPagingParams
