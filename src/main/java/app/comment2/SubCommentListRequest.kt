/*
 * Request body that lists several repliedRootIds to fetch replies for at once.
 */
package app.comment2

import com.google.gson.annotations.SerializedName

data class SubCommentListRequest(@SerializedName("repliedRootIds") val repliedRootIds: List<String>)
