package app.topic

import com.google.gson.annotations.SerializedName
import member.MemberInfo

/**
 * One row of a topic's member rank: the member, their place and their moment count in the topic.
 */
class MemberRankHandler(
    @SerializedName("member") val member: MemberInfo = MemberInfo(),
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("count") val count: Int = 0
)
