package message.model

import l8.c_2

data class MessageCommentInfo(
    @c_2("id") val id: String = "",
    @c_2("commentRootId") val commentRootId: String = "0",
    @c_2("content") val content: String = "",
    @c_2("targetType") val targetType: Int = 3,
    @c_2("targetId") val targetId: String = "",
    @c_2("repliedType") val repliedType: String = "moment",
    @c_2("hasLike") var hasLike: Boolean = false
) {
    /**
     * True only for a real parent: not empty, not "0", not its own id; e.g. id "5", root "5" gives
     * false.
     */
    val hasValidRoot: Boolean
        get() = commentRootId.isNotEmpty() && commentRootId != "0" && commentRootId != id
}
