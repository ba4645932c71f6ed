package app.drama

import com.google.gson.annotations.SerializedName

/**
 * One drama by id.
 */
class DramaDetailRequest(
    @SerializedName("id") val id: String
)
