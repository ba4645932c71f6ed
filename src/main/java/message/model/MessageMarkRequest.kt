package message.model

import l8.c_2

/**
 * Carries only the message type to mark.
 */
data class MessageMarkRequest(@c_2("type") val type: String)
