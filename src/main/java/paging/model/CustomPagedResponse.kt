package paging.model

import json.JsonField
import paging.PagedContent
import paging.UiState

/**
 * Envelope for numbered pages, with a caller-chosen content type.
 */
data class CustomPagedResponse<D : PagedContent<T>, T>(
    @field:JsonField("state")
    override val state: State,
    @field:JsonField("data")
    override val data: D
) : UiState<T>
