package app.commonlist

import paging.CommentPagingParams
import paging.BaseResponse
import l2.m0_2
import l2.o0_2

/**
 * CursorPagingSource是一个PagingSource实现，它使用游标来分页数据。
 * 它支持下一页和前一页，并在遇到错误时返回结果错误。
 */
internal class CursorPagingSource<Request : CommentPagingParams, Result> constructor(
    private val request: Request,
    private val requestMethod: suspend (Request) -> CursorUiState<Result>,
    private val listener: CursorResultListener<Result>?,
    private val processor: CursorResultProcessor<Result>?
) : m0_2<String, Result>() {
    /**
     * Last cursor requested; also used as the refresh key.
     */
    var cursor: String = ""

    override suspend fun f(params: a_2<String>): b_2<String, Result> {
        // A null key means the first load, sent as an empty cursor.
        val nowCursor = params.a() ?: ""
        return try {
            cursor = nowCursor
            request.setCursor(nowCursor)
            request.setPageSize(params.b())
            val result = requestMethod(request)

            if (result.state.code() != 0) {
                throw Exception("Code: ${result.state.code()}, ${result.state.message()}")
            }

            listener?.onResult(result)
            (processor?.process(result) ?: buildPage(result)) as b_2<String, Result>
        } catch (e: Exception) {
            listener?.onResult(null)
            b_2.a_2(e)
        }
    }

    /**
     * A cursor of "-1", or one equal to the cursor just loaded, ends paging in that direction, so
     * the same page is never requested again.
     */
    private fun buildPage(result: CursorUiState<Result>): b_2.b_3<String, Result> {
        return b_2.b_3(
            result.data().list(),
            if(result.data().prevCursor() != "-1" && result.data().prevCursor() != cursor) result.data().prevCursor() else null,
            if(result.data().nextCursor() != "-1" && result.data().nextCursor() != cursor ) result.data().nextCursor() else null,
        )
    }

    /**
     * Refresh reloads from the last requested cursor, not from the anchor position.
     */
    override fun d(state: o0_2<String, Result>): String {
        return cursor
    }
}
