package app.topic

import com.google.gson.annotations.SerializedName

/**
 * A plain (unpaged) list of topics.
 */
class TopicResult(
    @SerializedName("topics") val topics: List<TopicInfo> = emptyList()
)
