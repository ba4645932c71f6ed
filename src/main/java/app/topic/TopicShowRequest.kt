package app.topic

import com.google.gson.annotations.SerializedName

/**
 * The topics (at most 6, in this order) the caller shows on their profile.
 */
class TopicShowRequest(
    @SerializedName("topicIds") val topicIds: List<String>
)
