/*
 * Envelope holding a state plus a SingleData holder for a single item.
 */
package paging.model

import com.google.gson.annotations.SerializedName

data class SingleResponse<T>(
    @field:SerializedName("state")

    val state: State,
    @field:SerializedName("data")

    val data: SingleData<T>
)
