/*
 * A fun interface, so a lambda can observe each reply.
 */
package app.commonlist

import paging.BaseResponse

/**
 * Told of every cursor-page reply the source receives; null when the load failed.
 */
fun interface CursorResultListener<T> {
    fun onResult(result: BaseResponse<T>?)
}
