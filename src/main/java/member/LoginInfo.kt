package member

import l8.c_2

data class LoginInfo(
    @c_2("member") val member: MemberInfo,
    @c_2("token") val token: String
) {
    /**
     * The nested member is rendered by MemberInfo's own toString.
     */
    override fun toString(): String {
        return "LoginInfo(member=$member, token=$token)"
    }
}
