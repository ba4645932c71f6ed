/*
 * Read-only Gson envelope that pairs a state block with any PagedContent type as data, exposed as
 * UiState.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.PagedContent
import paging.UiState

data class CustomPagedResponse<D : PagedContent<T>, T>(
    @field:SerializedName("state")
    override val state: State,
    @field:SerializedName("data")
    override val data: D
) : UiState<T>
