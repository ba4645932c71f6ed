/*
 * Keys are Int page numbers, and process is a suspend call, so it can suspend while it builds the
 * page.
 */
package app.commonlist

import androidx.paging.PagingSource
import paging.UiState

/**
 * Turns a successful numbered-page reply into the page handed to paging, in place of the source's
 * own prev/next key rules.
 */
interface CommentState<T : Any> {
    suspend fun process(result: UiState<T>): PagingSource.LoadResult.Page<Int, T>
}
