/*
 * Paging request for a message list; pageId and size stay mutable because they override the
 * CommentPagingParams properties.
 */
package message.model

import com.google.gson.annotations.SerializedName
import paging.CommentPagingParams

data class MessageListRequest(
    @SerializedName("type") private val type: String,
    @SerializedName("pageId") override var pageId: String = "",
    @SerializedName("size") override var size: Int = 0
) : CommentPagingParams
