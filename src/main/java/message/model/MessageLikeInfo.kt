/*
 * Carries a like's target type and root id, which default to 1 and "0".
 */
package message.model

import com.google.gson.annotations.SerializedName

data class MessageLikeInfo(
    @SerializedName("targetType") val targetType: Int = 1,
    @SerializedName("targetRootId") val targetRootId: String = "0"
)
