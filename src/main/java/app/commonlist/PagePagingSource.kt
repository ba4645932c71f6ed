package app.commonlist

import paging.PageRequest
import paging.UiState
import l2.m0_2
import l2.o0_2

/**
 * Generic PagingSource implementation for page-based pagination
 */
internal class PagePagingSource<Request : PageRequest, Result> constructor(
    private val request: Request,
    private val requestMethod: suspend (Request) -> UiState<Result>,
    private val pageSize: Int,
    private val listener: PagedResultListener<Result>?,
    private val processor: CommentState<Result>?
) : m0_2<Int, Result>() {
    override suspend fun f(params: a_2<Int>): b_2<Int, Result> {
        // A null key means the first load, so paging starts at page 1.
        val pageIndex = params.a() ?: 1

        return try {
            request.setPage(pageIndex)
            request.setPageSize(params.b())
            val result = requestMethod(request)

            // Any nonzero code becomes an error result; the listener then gets null instead of the
            // response.
            if (result.state.code() != 0) {
                throw Exception("Code: ${result.state.code()}, ${result.state.message()}")
            }

            // The listener sees every successful response before the processor or buildPage turns
            // it into a page.
            listener?.onResult(result)
            (processor?.process(result) ?: buildPage(result, pageIndex, params)) as b_2<Int, Result>
        } catch (e: Exception) {
            listener?.onResult(null)
            b_2.a_2(e)
        }
    }

    /**
     * Page 1 has no previous key; the last page (pageIndex >= totalPages) has no next key.
     */
    private fun buildPage(result: UiState<Result>, pageIndex: Int, params: a_2<Int>): b_2.b_3<Int, Result> {
        return b_2.b_3(
            result.data().list(),
            if (pageIndex == 1) null else pageIndex - 1,
            if (pageIndex >= result.data().totalPages()) null else pageIndex + params.b() / pageSize,
        )
    }

    /**
     * Refresh key is derived from the page nearest the anchor: previous key plus one, else next
     * key minus one.
     */
    override fun d(state: o0_2<Int, Result>): Int? {
        return state.c()?.let { anchorPosition ->
            state.b(anchorPosition)?.let { closestPage ->
                closestPage.e()?.plus(1) ?: closestPage.d()?.minus(1)
            }
        }
    }
}
