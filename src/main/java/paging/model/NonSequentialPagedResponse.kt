/*
 * Fixed-type form of the non-sequential envelope: a read-only state plus a NonSequentialPagedData
 * page, typed as BaseResponse.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.BaseResponse

data class NonSequentialPagedResponse<T>(
    @field:SerializedName("state")
    override val state: State,
    @field:SerializedName("data")
    override val data: NonSequentialPagedData<T>
) : BaseResponse<T>
