package app.moment

import app.comment2.CommentInfo
import app.drama.DramaInfo
import l8.c_2
import media.ImageItem
import member.MemberInfo
import topic.TopicInfo

/**
 * The member and id have no defaults, so a payload without them cannot build this class.
 * sourceMoment holds another MomentInfo, so nesting can repeat. hasLike, likeCount and
 * commentCount are var so they can be changed in place.
 */
data class MomentInfo(
    @c_2("id")
    val id: String,

    @c_2("title")
    val title: String = "",

    @c_2("content")
    val content: String = "",

    @c_2("member")
    val member: MemberInfo,

    @c_2("mediaList")
    val mediaList: List<ImageItem> = emptyList(),

    @c_2("topicList")
    val topicList: List<TopicInfo> = emptyList(),

    @c_2("drama")
    val drama: DramaInfo? = null,

    @c_2("sourceMoment")
    val sourceMoment: MomentInfo? = null,

    @c_2("sourceComment")
    val sourceComment: CommentInfo? = null,

    @c_2("hotComment")
    val hotComment: CommentInfo? = null,

    @c_2("createTimeStr")
    val createTimeStr: String = "",

    @c_2("location")
    val location: MomentLocation? = null,

    @c_2("hasLike")
    var hasLike: Boolean = false,

    @c_2("likeCount")
    var likeCount: Int = 0,

    @c_2("commentCount")
    var commentCount: Int = 0,

    @c_2("top")
    var top: Boolean? = null,
)
