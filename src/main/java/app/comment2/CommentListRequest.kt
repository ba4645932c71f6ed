/*
 * Request body for listing comments on one target, which Gson writes under each property's
 * SerializedName key.
 */
package app.comment2

import com.google.gson.annotations.SerializedName
import paging.CommentPagingParams

/**
 * pageId and size override CommentPagingParams members and are var, so they can be reassigned
 * after construction; repliedRootId defaults to empty.
 */
data class CommentListRequest(@SerializedName("targetId") val targetId: String,
                              @SerializedName("type") val type: Int,
                              @SerializedName("repliedRootId") val repliedRootId: String = "",
                              @SerializedName("pageId") override var pageId: String = "",
                              @SerializedName("size") override var size: Int = 0) :
        CommentPagingParams
