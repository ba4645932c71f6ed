package message.model

import com.google.gson.annotations.SerializedName

/**
 * Unread counts per message-center type.
 */
class NotificationCounts(
    @SerializedName("create_comment") val createComment: Int = 0,
    @SerializedName("create_like") val createLike: Int = 0,
    @SerializedName("notify") val notify: Int = 0
)
