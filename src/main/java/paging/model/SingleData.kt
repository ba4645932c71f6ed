package paging.model

import json.JsonField

/**
 * Wraps a single item under "info". The item is null when the field is absent.
 */
data class SingleData<T>(
    @field:JsonField("info")

    private var info: T? = null
) {
    fun getInfo(): T? {
        return info
    }
}
