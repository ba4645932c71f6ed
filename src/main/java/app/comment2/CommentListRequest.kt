package app.comment2

import json.JsonField
import paging.CommentPagingParams

/**
 * repliedRootId defaults to empty for top-level comments. pageId and size come from
 * CommentPagingParams and are set between page fetches, so they stay var.
 */
data class CommentListRequest(@JsonField("targetId") val targetId: String,
                              @JsonField("type") val type: Int,
                              @JsonField("repliedRootId") val repliedRootId: String = "",
                              @JsonField("pageId") override var pageId: String = "",
                              @JsonField("size") override var size: Int = 0) :
        CommentPagingParams
