/*
 * Gson envelope whose data is the payload itself, and null when the JSON has no data.
 */
package paging.model

import com.google.gson.annotations.SerializedName

data class DirectResponse<T>(
    @field:SerializedName("state")
    val state: State,
    @field:SerializedName("data")

    val data: T? = null
)
