package message.model

import l8.c_2
import member.MemberInfo

/**
 * The citeInfo property is read from the "citeContent" key; comment and like details may each be
 * null.
 */
data class MessageInfo(
    @c_2("id") val id: String,
    @c_2("type") val type: String,
    @c_2("member") val member: MemberInfo,
    @c_2("createTimeStr") val createTimeStr: String,
    @c_2("citeContent") val citeInfo: MessageCiteInfo,
    @c_2("commentDetail") val commentDetail: MessageCommentInfo?,
    @c_2("likeDetail") val likeDetail: MessageLikeInfo?,
)
