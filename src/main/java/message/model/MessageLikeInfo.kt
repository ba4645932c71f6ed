package message.model

import l8.c_2

/**
 * Defaults give targetType 1 and root "0" when fields are absent.
 */
data class MessageLikeInfo(
    @c_2("targetType") val targetType: Int = 1,
    @c_2("targetRootId") val targetRootId: String = "0"
)
