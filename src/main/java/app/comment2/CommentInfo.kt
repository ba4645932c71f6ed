package app.comment2

import com.google.gson.annotations.SerializedName
import member.MemberInfo

/**
 * Each SerializedName name maps a property to its wire key. Replies use repliedRootId and repliedId,
 * where null, empty or "0" mean no parent. replyCnt, zanCnt, hasLike, member and subComments stay
 * mutable so a shown item can be updated in place after a like or a reply.
 */
data class CommentInfo(@SerializedName("id") val id: String,
                       @SerializedName("targetId") val targetId: String = "",
                       @SerializedName("targetCover") val targetCover: String = "",
                       @SerializedName("targetName") val targetName: String = "",
                       @SerializedName("targetScore") val targetScore: Int = 0,
                       @SerializedName("type") val type: Int = 2,
                       @SerializedName("repliedRootId") val repliedRootId: String? = "0",
                       @SerializedName("repliedId") val repliedId: String? = "0",
                       @SerializedName("comment") val comment: String = "",
                       @SerializedName("commentTime") val commentTime: String = "",
                       @SerializedName("replyCnt") var replyCnt: Int = 0,
                       @SerializedName("zanCnt") var zanCnt: Int = 0,
                       @SerializedName("pics") val pics: List<String>? = null,
                       @SerializedName("score") val score: Int = 0,
                       @SerializedName("hasLike") var hasLike: Boolean = false,
                       @SerializedName("member") var member: MemberInfo,
                       @SerializedName("repliedMember") val repliedMember: MemberInfo? = null,
                       @SerializedName("subComments") var subComments: List<CommentInfo>? = null) {

    /**
     * 这条评论是否为回复‘别人评论’
     */
    fun hasRepliedRoot() = !repliedRootId.isNullOrEmpty() && repliedRootId != "0"


}
