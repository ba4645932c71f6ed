package app.comment2

import json.JsonField
import member.MemberInfo

/**
 * Each JsonField name maps a property to its wire key. Replies use repliedRootId and repliedId,
 * where null, empty or "0" mean no parent. replyCnt, zanCnt, hasLike, member and subComments stay
 * mutable so a shown item can be updated in place after a like or a reply.
 */
data class CommentInfo(@JsonField("id") val id: String,
                       @JsonField("targetId") val targetId: String = "",
                       @JsonField("targetCover") val targetCover: String = "",
                       @JsonField("targetName") val targetName: String = "",
                       @JsonField("targetScore") val targetScore: Int = 0,
                       @JsonField("type") val type: Int = 2,
                       @JsonField("repliedRootId") val repliedRootId: String? = "0",
                       @JsonField("repliedId") val repliedId: String? = "0",
                       @JsonField("comment") val comment: String = "",
                       @JsonField("commentTime") val commentTime: String = "",
                       @JsonField("replyCnt") var replyCnt: Int = 0,
                       @JsonField("zanCnt") var zanCnt: Int = 0,
                       @JsonField("pics") val pics: List<String>? = null,
                       @JsonField("score") val score: Int = 0,
                       @JsonField("hasLike") var hasLike: Boolean = false,
                       @JsonField("member") var member: MemberInfo,
                       @JsonField("repliedMember") val repliedMember: MemberInfo? = null,
                       @JsonField("subComments") var subComments: List<CommentInfo>? = null) {

    /**
     * 这条评论是否为回复‘别人评论’
     */
    fun hasRepliedRoot() = !repliedRootId.isNullOrEmpty() && repliedRootId != "0"


}
