package app.content

import app.comment2.CommentInfo
import app.json.JsonField
import app.moment.MomentInfo

/**
 * With no arguments, type is "comment" and both payloads are null.
 */
data class AllContentInfo(
    @field:JsonField("type") val type: String = "comment",
    @field:JsonField("moment") val moment: MomentInfo? = null,
    @field:JsonField("comment") val comment: CommentInfo? = null,
)
