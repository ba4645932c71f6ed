/*
 * Request body with the member id to follow and a follow flag, defaulting to -1 and false.
 */
package member

import com.google.gson.annotations.SerializedName

data class FollowRequest(
    @SerializedName("followMemberId") private val followMemberId: Long = -1,
    @SerializedName("follow") private val follow: Boolean = false
) {
    override fun toString(): String {
        return "FollowRequest(followMemberId=$followMemberId, follow=$follow)"
    }
}
