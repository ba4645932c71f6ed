package paging.model

import json.JsonField

/**
 * Envelope for one item nested under data.info.
 */
data class SingleResponse<T>(
    @field:JsonField("state")

    private var state: State,
    @field:JsonField("data")

    private var data: SingleData<T>
) {

    fun getData(): SingleData<T> {
        return data
    }

    fun getState(): State {
        return state
    }
}
