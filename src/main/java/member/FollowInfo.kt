/*
 * Pairs a MemberInfo with a blacklist flag and an integer followStatus, each filled by Gson from
 * its matching JSON key.
 */
package member

import com.google.gson.annotations.SerializedName

data class FollowInfo(
    @SerializedName("member") val member: MemberInfo,
    @SerializedName("blacklist") val blacklist: Boolean,
    @SerializedName("followStatus") val followStatus: Int
) {
    override fun toString(): String {
        return "FollowInfo(member=$member, blacklist=$blacklist, followStatus=$followStatus)"
    }
}
