/*
 * Wraps a list of SubCommentInfo pages, serialized under the key subComments.
 */
package app.comment2

import com.google.gson.annotations.SerializedName

data class SubComments(@SerializedName("subComments") var subComments: List<SubCommentInfo>)
