package message.model

import l8.c_2

/**
 * targetId may be null; type is an Int here, unlike targetType.
 */
data class MessageNotificationInfo(
    @c_2("targetType") val targetType: String,
    @c_2("reason") val reason: String,
    @c_2("type") val type: Int,
    @c_2("read") val read: Boolean,
    @c_2("createTimeStr") val createTimeStr: String,
    @c_2("targetId") val targetId: String?
)
