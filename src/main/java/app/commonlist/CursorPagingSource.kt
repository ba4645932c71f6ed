/*
 * Loads one page per call by writing the key and load size into the shared request and calling the
 * request method. The response becomes a page through the processor or buildPage. Any exception,
 * including a non-zero state code, is returned as LoadResult.Error. The listener gets the response
 * on success or null on failure.
 */
package app.commonlist

import paging.CommentPagingParams
import paging.BaseResponse
import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * CursorPagingSource是一个PagingSource实现，它使用游标来分页数据。
 * 它支持下一页和前一页，并在遇到错误时返回结果错误。
 */
internal class CursorPagingSource<Request : CommentPagingParams, Result : Any> constructor(
    private val request: Request,
    private val requestMethod: suspend (Request) -> BaseResponse<Result>,
    private val listener: CursorResultListener<Result>?,
    private val processor: CursorResultProcessor<Result>?
) : PagingSource<String, Result>() {
    /**
     * Holds the key of the latest load, which buildPage and getRefreshKey both read.
     */
    var cursor: String = ""

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Result> {
        val nowCursor = params.key ?: ""
        return try {
            cursor = nowCursor
            request.pageId = nowCursor
            request.size = params.loadSize
            val result = requestMethod(request)

            if (result.state.code != 0) {
                throw Exception("Code: ${result.state.code}, ${result.state.msg}")
            }

            listener?.onResult(result)
            (processor?.process(result) ?: buildPage(result)) as LoadResult<String, Result>
        } catch (e: Exception) {
            listener?.onResult(null)
            LoadResult.Error(e)
        }
    }

    /**
     * A neighbour id of "-1", or one equal to the current cursor, becomes null and ends paging
     * that way. For example, cursor "a" with nextPageId "a" stops appending.
     */
    private fun buildPage(result: BaseResponse<Result>): LoadResult.Page<String, Result> {
        return LoadResult.Page(
            result.data.list,
            if(result.data.previousPageId != "-1" && result.data.previousPageId != cursor) result.data.previousPageId else null,
            if(result.data.nextPageId != "-1" && result.data.nextPageId != cursor ) result.data.nextPageId else null,
        )
    }

    override fun getRefreshKey(state: PagingState<String, Result>): String {
        return cursor
    }
}
