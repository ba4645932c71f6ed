package paging.model

import json.JsonField

/**
 * Envelope whose payload has no paging wrapper; data stays null when the JSON has no "data" field.
 */
data class DirectResponse<T>(
    @field:JsonField("state")
    private var state: State,
    @field:JsonField("data")

    private var data: T? = null
) {

    fun getData(): T? {
        return data
    }

    fun getState(): State {
        return state
    }
}
