package member

import l8.c_2

/**
 * FollowRequest() with no arguments carries followMemberId -1 and follow false.
 */
data class FollowRequest(
    @c_2("followMemberId") private val followMemberId: Long = -1,
    @c_2("follow") private val follow: Boolean = false
) {
    override fun toString(): String {
        return "FollowRequest(followMemberId=$followMemberId, follow=$follow)"
    }
}
