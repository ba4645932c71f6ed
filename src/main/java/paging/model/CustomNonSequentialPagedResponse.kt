/*
 * Gson-mapped response envelope whose data can be any NonSequentialPaging type, carried next to
 * the state block. Both fields are mutable.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.BaseResponse
import paging.NonSequentialPaging

data class CustomNonSequentialPagedResponse<D : NonSequentialPaging<T>, T>(
    @field:SerializedName("state")
    override var state: State,
    @field:SerializedName("data")
    override var data: D
) : BaseResponse<T>
