/*
 * Request body that carries only the message type string to mark.
 */
package message.model

import com.google.gson.annotations.SerializedName

data class MessageMarkRequest(@SerializedName("type") val type: String)
