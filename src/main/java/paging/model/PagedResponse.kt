package paging.model

import json.JsonField
import paging.UiState

/**
 * Numbered-page envelope with the concrete PagedData type.
 */
data class PagedResponse<T>(
    @field:JsonField("state")
    override val state: State,
    @field:JsonField("data")
    override val data: PagedData<T>
) :  UiState<T>
