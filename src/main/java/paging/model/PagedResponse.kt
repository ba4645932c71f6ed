/*
 * Read-only envelope holding a state plus a PagedData page, typed as UiState.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.UiState

data class PagedResponse<T>(
    @field:SerializedName("state")
    override val state: State,
    @field:SerializedName("data")
    override val data: PagedData<T>
) :  UiState<T>
