/*
 * Gathers one message: its sender, its time text and its cite block, plus comment and like details
 * that may each be null. The JSON key citeContent fills citeInfo.
 */
package message.model

import com.google.gson.annotations.SerializedName
import member.MemberInfo

data class MessageInfo(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("member") val member: MemberInfo,
    @SerializedName("createTimeStr") val createTimeStr: String,
    @SerializedName("citeContent") val citeInfo: MessageCiteInfo,
    @SerializedName("commentDetail") val commentDetail: MessageCommentInfo?,
    @SerializedName("likeDetail") val likeDetail: MessageLikeInfo?,
)
