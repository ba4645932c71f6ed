/*
 * The numbered-page counterpart of CursorResultListener, and also a fun interface.
 */
package app.commonlist

import paging.UiState

/**
 * Told of every numbered-page reply the source receives; null when the load failed.
 */
fun interface PagedResultListener<T> {
    fun onResult(result: UiState<T>?)
}
