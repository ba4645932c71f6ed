/*
 * Request body for posting a comment or a reply, which Gson writes under each property's
 * SerializedName key.
 */
package app.comment2

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every caller must pass all eight; repliedRootId, repliedId and
 * pics may be null.
 */
data class PostCommentRequest(@SerializedName("targetId") val targetId: String,
                              @SerializedName("type") val type: Int,
                              @SerializedName("comment") val comment: String,
                              @SerializedName("repliedRootId") val repliedRootId: String?,
                              @SerializedName("repliedId") val repliedId: String?,
                              @SerializedName("score") val score: Int,
                              @SerializedName("pics") val pics: List<String>?,
                              @SerializedName("syncToMoment") val syncToMoment: Boolean)
