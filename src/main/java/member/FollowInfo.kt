package member

import l8.c_2

data class FollowInfo(
    @c_2("member") val member: MemberInfo,
    @c_2("blacklist") val blacklist: Boolean,
    @c_2("followStatus") val followStatus: Int
) {
    /**
     * The nested member is rendered by MemberInfo's own toString.
     */
    override fun toString(): String {
        return "FollowInfo(member=$member, blacklist=$blacklist, followStatus=$followStatus)"
    }
}
