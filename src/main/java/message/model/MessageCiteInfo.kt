/*
 * Holds the quoted content attached to a message, and firstImg may be null.
 */
package message.model

import com.google.gson.annotations.SerializedName

data class MessageCiteInfo(
    @SerializedName("targetContent") val targetContent: String,
    @SerializedName("firstImg") val firstImg: String?,
)
