package app.topic

import com.google.gson.annotations.SerializedName

/**
 * Creates a topic by name (an existing name gives the existing topic).
 */
class FetchRequest(
    @SerializedName("name") val name: String
)
