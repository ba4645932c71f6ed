/*
 * Request body with a member id and black flag, defaulting to -1 and false.
 */
package member

import com.google.gson.annotations.SerializedName

data class BlockRequest(
    @SerializedName("memberId") private val memberId: Long = -1,
    @SerializedName("black") private val black: Boolean = false
) {
    override fun toString(): String {
        return "BlockRequest(memberId=$memberId, black=$black)"
    }
}
