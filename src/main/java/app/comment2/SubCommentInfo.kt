package app.comment2

import json.JsonField

/**
 * The nextPageId key is read into pageId. hasNext shows whether more replies can be fetched.
 */
data class SubCommentInfo(@JsonField("repliedRootId") var repliedRootId: String?,
                          @JsonField("nextPageId") var pageId: String?,
                          @JsonField("hasNext") var hasNext: Boolean,
                          @JsonField("list") var list: List<CommentInfo>)
