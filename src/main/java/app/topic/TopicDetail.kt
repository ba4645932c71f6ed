package app.topic

import com.google.gson.annotations.SerializedName

/**
 * The reply of a topic's detail: the topic itself.
 */
class TopicDetail(
    @SerializedName("topic") val topic: TopicInfo = TopicInfo()
)
