package app.commonlist

import paging.CommentPagingParams
import paging.BaseResponse
import l2.h0_2
import l2.i0_2
import l2.j0_2
import l2.k0_2
import q9.d_2
import q9.f
import app.databinding.CommonListBinding as CommentListView

/**
 * cursor paged list loader
 */
class CursorPagedListLoader<Request : CommentPagingParams, Result>(
    lifecycleScope: g2.f_2,
    commonList: CommentListView,
    private val adapter: k0_2<Result, *>,
    private val requestBuilder: () -> Request,
    private val requestMethod: suspend (Request) -> CursorUiState<Result>
) : CommonListBuilder<CursorPagedListLoader<Request, Result>>(lifecycleScope, commonList, adapter) {

    /**
     * When no processor is set, buildPage derives prev and next cursors from the response.
     */
    private var listener: CursorResultListener<Result>? = null
    private var processor: CursorResultProcessor<Result>? = null

    /**
     * Create a flow for paged data loading
     */
    fun createFlow(
        request: Request,
        requestMethod: suspend (Request) -> CursorUiState<Result>,
        pageSize: Int,
        listener: CursorResultListener<Result>?,
        processor: CursorResultProcessor<Result>?
    ): d_2<j0_2<Result>> {
        // Each invalidation makes a new CursorPagingSource, so its stored cursor starts empty
        // again.
        return h0_2(config = i0_2(pageSize = pageSize, enablePlaceholders = false, initialLoadSize = pageSize),pagingSourceFactory =  {
            CursorPagingSource(request, requestMethod, listener, processor)
        }).a()
    }

    /**
     * Returns this so setters can be chained before fetching.
     */
    fun setListener(listener: CursorResultListener<Result>): CursorPagedListLoader<Request, Result> {
        this.listener = listener
        return this
    }

    fun setProcessor(processor : CursorResultProcessor<Result>): CursorPagedListLoader<Request, Result> {
        this.processor = processor
        return this
    }

    /**
     * Fetch data using paging source
     */
    override suspend fun fetchData() {
        // Every fetch calls requestBuilder again, so the request starts fresh each time.
        f(
            createFlow(
            requestBuilder(),
            requestMethod,
            getMessageLimit(),
            listener,
            processor)){
            // Each emitted paging value is handed to the adapter for submission.
            adapter.M(it)
        }
    }
}
