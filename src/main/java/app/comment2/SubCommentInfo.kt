/*
 * One page of replies under a root comment, identified by repliedRootId.
 */
package app.comment2

import com.google.gson.annotations.SerializedName

/**
 * pageId is read from the wire key nextPageId, and hasNext tells whether another page follows.
 */
data class SubCommentInfo(@SerializedName("repliedRootId") var repliedRootId: String?,
                          @SerializedName("nextPageId") var pageId: String?,
                          @SerializedName("hasNext") var hasNext: Boolean,
                          @SerializedName("list") var list: List<CommentInfo>)
