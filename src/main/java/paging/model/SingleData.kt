/*
 * Wraps one item under the JSON key info, which is null when that key is absent.
 */
package paging.model

import com.google.gson.annotations.SerializedName

data class SingleData<T>(
    @field:SerializedName("info")

    val info: T? = null
)
