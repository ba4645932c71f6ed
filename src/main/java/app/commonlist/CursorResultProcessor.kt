/*
 * Keys here are String cursors, while CommentState's keys are Int page numbers.
 */
package app.commonlist

import androidx.paging.PagingSource
import paging.BaseResponse

/**
 * Turns a successful cursor-page reply into the page handed to paging, in place of the source's own
 * prev/next cursor rules.
 */
interface CursorResultProcessor<T : Any> {
    suspend fun process(result: BaseResponse<T>): PagingSource.LoadResult.Page<String, T>
}
