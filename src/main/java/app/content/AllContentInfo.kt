/*
 * Gson-mapped content entry; type defaults to "comment", with an optional moment or comment
 * payload.
 */
package app.content

import app.comment2.CommentInfo
import com.google.gson.annotations.SerializedName
import app.moment.MomentInfo

data class AllContentInfo(
    @field:SerializedName("type") val type: String = "comment",
    @field:SerializedName("moment") val moment: MomentInfo? = null,
    @field:SerializedName("comment") val comment: CommentInfo? = null,
)
