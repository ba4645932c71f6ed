/*
 * Pairs a MemberInfo with a token string read by Gson; toString prints the token in full.
 */
package member

import com.google.gson.annotations.SerializedName

data class LoginInfo(
    @SerializedName("member") val member: MemberInfo,
    @SerializedName("token") val token: String
) {
    override fun toString(): String {
        return "LoginInfo(member=$member, token=$token)"
    }
}
