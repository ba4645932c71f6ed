/*
 * Describes one notification with its reason, read flag and time text; here type is numeric and
 * targetId may be null.
 */
package message.model

import com.google.gson.annotations.SerializedName

data class MessageNotificationInfo(
    @SerializedName("targetType") val targetType: String,
    @SerializedName("reason") val reason: String,
    @SerializedName("type") val type: Int,
    @SerializedName("read") val read: Boolean,
    @SerializedName("createTimeStr") val createTimeStr: String,
    @SerializedName("targetId") val targetId: String?
)
