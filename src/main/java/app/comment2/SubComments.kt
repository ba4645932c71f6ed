package app.comment2

import json.JsonField

/**
 * This wraps the reply lists, with one SubCommentInfo for each requested root id.
 */
data class SubComments(@JsonField("subComments") var subComments: List<SubCommentInfo>)
