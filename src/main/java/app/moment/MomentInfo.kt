/*
 * Gson model of one moment post, with each field read from the JSON key of the same name. Absent
 * optional keys fall back to the defaults shown. Only hasLike, likeCount, commentCount and top are
 * var, so those four can be changed in place on an existing instance.
 */
package app.moment

import app.comment2.CommentInfo
import app.drama.DramaInfo
import com.google.gson.annotations.SerializedName
import media.ImageItem
import member.MemberInfo
import app.topic.TopicInfo

/**
 * sourceMoment has this same type, so a moment can nest another moment inside it.
 */
data class MomentInfo(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("content")
    val content: String = "",

    @SerializedName("member")
    val member: MemberInfo,

    @SerializedName("mediaList")
    val mediaList: List<ImageItem> = emptyList(),

    @SerializedName("topicList")
    val topicList: List<TopicInfo> = emptyList(),

    @SerializedName("drama")
    val drama: DramaInfo? = null,

    @SerializedName("sourceMoment")
    val sourceMoment: MomentInfo? = null,

    @SerializedName("sourceComment")
    val sourceComment: CommentInfo? = null,

    @SerializedName("hotComment")
    val hotComment: CommentInfo? = null,

    @SerializedName("createTimeStr")
    val createTimeStr: String = "",

    @SerializedName("location")
    val location: MomentLocation? = null,

    @SerializedName("hasLike")
    var hasLike: Boolean = false,

    @SerializedName("likeCount")
    var likeCount: Int = 0,

    @SerializedName("commentCount")
    var commentCount: Int = 0,

    @SerializedName("top")
    var top: Boolean? = null,
)
