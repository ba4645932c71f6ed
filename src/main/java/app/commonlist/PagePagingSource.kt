/*
 * Loads numbered pages starting at 1. Each call writes the page index and load size into the
 * shared request, runs the request method and rejects a non-zero state code. It then builds a page
 * through the processor or buildPage. The listener gets the response on success or null when an
 * exception turns into LoadResult.Error.
 */
package app.commonlist

import paging.PageRequest
import paging.UiState
import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Generic PagingSource implementation for page-based pagination
 */
internal class PagePagingSource<Request : PageRequest, Result : Any> constructor(
    private val request: Request,
    private val requestMethod: suspend (Request) -> UiState<Result>,
    private val pageSize: Int,
    private val listener: PagedResultListener<Result>?,
    private val processor: CommentState<Result>?
) : PagingSource<Int, Result>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Result> {
        val pageIndex = params.key ?: 1

        return try {
            request.page = pageIndex
            request.size = params.loadSize
            val result = requestMethod(request)

            if (result.state.code != 0) {
                throw Exception("Code: ${result.state.code}, ${result.state.msg}")
            }

            listener?.onResult(result)
            (processor?.process(result) ?: buildPage(result, pageIndex, params)) as LoadResult<Int, Result>
        } catch (e: Exception) {
            listener?.onResult(null)
            LoadResult.Error(e)
        }
    }

    /**
     * The next key advances by loadSize / pageSize and is null once pageIndex reaches data.pages.
     * With both sizes at 20 and 3 pages, page 2 gives prev 1 and next 3, while page 3 gives next
     * null.
     */
    private fun buildPage(result: UiState<Result>, pageIndex: Int, params: LoadParams<Int>): LoadResult.Page<Int, Result> {
        return LoadResult.Page(
            result.data.list,
            if (pageIndex == 1) null else pageIndex - 1,
            if (pageIndex >= result.data.pages) null else pageIndex + params.loadSize / pageSize,
        )
    }

    /**
     * Recovers the anchor page's index from a neighbouring key. A prevKey of 2 or a nextKey of 4
     * both give 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Result>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }
}
