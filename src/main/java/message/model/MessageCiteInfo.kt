package message.model

import l8.c_2

/**
 * targetContent is always present, while firstImg may be null.
 */
data class MessageCiteInfo(
    @c_2("targetContent") val targetContent: String,
    @c_2("firstImg") val firstImg: String?,
)
