package paging.model

import json.JsonField
import paging.BaseResponse
import paging.NonSequentialPaging

/**
 * Envelope for cursor-style pages; the payload type D is chosen by the caller.
 */
data class CustomNonSequentialPagedResponse<D : NonSequentialPaging<T>, T>(
    @field:JsonField("state")
    override var state: State,
    @field:JsonField("data")
    override var data: D
) : BaseResponse<T>
