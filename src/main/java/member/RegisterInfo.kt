package member

import com.google.gson.annotations.SerializedName

class RegisterInfo {

    /**
     * member is lateinit, so reading it, equals and hashCode throw if the JSON carried no member.
     */
    @SerializedName("member")
    lateinit var member: MemberInfo
    @SerializedName("key")
    var key: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterInfo) return false

        // Members are compared with MemberInfo.equals, which looks only at their ids.
        if (member != other.member) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = member.hashCode()
        // A null key contributes 0 to the hash.
        result = 31 * result + (key?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RegisterInfo(member=$member, key=$key)"
    }


}
