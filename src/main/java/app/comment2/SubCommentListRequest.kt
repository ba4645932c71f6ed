package app.comment2

import json.JsonField

/**
 * Several root ids go in one request, so reply lists for many comments load together.
 */
data class SubCommentListRequest(@JsonField("repliedRootIds") val repliedRootIds: List<String>)
