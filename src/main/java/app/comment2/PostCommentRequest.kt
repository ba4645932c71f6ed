package app.comment2

import json.JsonField

/**
 * Every field is required, with no defaults. repliedRootId and repliedId may be null for a
 * top-level comment, and pics may be null when no pictures are attached.
 */
data class PostCommentRequest(@JsonField("targetId") val targetId: String,
                              @JsonField("type") val type: Int,
                              @JsonField("comment") val comment: String,
                              @JsonField("repliedRootId") val repliedRootId: String?,
                              @JsonField("repliedId") val repliedId: String?,
                              @JsonField("score") val score: Int,
                              @JsonField("pics") val pics: List<String>?,
                              @JsonField("syncToMoment") val syncToMoment: Boolean)
