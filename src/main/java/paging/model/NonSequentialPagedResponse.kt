package paging.model

import json.JsonField
import paging.BaseResponse

/**
 * Cursor-style envelope with the concrete page type fixed.
 */
data class NonSequentialPagedResponse<T>(
    @field:JsonField("state")
    override val state: State,
    @field:JsonField("data")
    override val data: NonSequentialPagedData<T>
) : BaseResponse<T>
