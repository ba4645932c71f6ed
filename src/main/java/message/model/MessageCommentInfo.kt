/*
 * Models a comment inside a message with a default for every field, and derives whether the
 * comment has a distinct root.
 */
package message.model

import com.google.gson.annotations.SerializedName

data class MessageCommentInfo(
    @SerializedName("id") val id: String = "",
    @SerializedName("commentRootId") val commentRootId: String = "0",
    @SerializedName("content") val content: String = "",
    @SerializedName("targetType") val targetType: Int = 3,
    @SerializedName("targetId") val targetId: String = "",
    @SerializedName("repliedType") val repliedType: String = "moment",
    @SerializedName("hasLike") var hasLike: Boolean = false
) {
    /**
     * False when commentRootId is empty, "0" or equal to id; for example, id "5" with root "3"
     * gives true, and root "5" gives false.
     */
    val hasValidRoot: Boolean
        get() = commentRootId.isNotEmpty() && commentRootId != "0" && commentRootId != id
}
