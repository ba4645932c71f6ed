/*
 * Feeds a PagingDataAdapter from a cursor-keyed endpoint. fetchData builds a fresh request and
 * wraps it, with the request method, listener and processor, in a Pager whose factory creates
 * CursorPagingSource instances. Each emitted PagingData is then submitted to the adapter. The
 * listener and processor are read only when the flow is built, so the chainable setters must run
 * before fetchData.
 */
package app.commonlist

import paging.CommentPagingParams
import paging.BaseResponse
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.databinding.CommonListBinding as CommentListView

/**
 * cursor paged list loader
 */
class CursorPagedListLoader<Request : CommentPagingParams, Result : Any>(
    lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope,
    commonList: CommentListView,
    private val adapter: PagingDataAdapter<Result, *>,
    private val requestBuilder: () -> Request,
    private val requestMethod: suspend (Request) -> BaseResponse<Result>
) : CommonListBuilder<CursorPagedListLoader<Request, Result>>(lifecycleScope, commonList, adapter) {

    /**
     * Both fields stay null until their setter runs. A null listener means no callback, and a null
     * processor means the source builds pages itself.
     */
    private var resultListener: CursorResultListener<Result>? = null
    private var processor: CursorResultProcessor<Result>? = null

    /**
     * Create a flow for paged data loading
     */
    fun createFlow(
        request: Request,
        requestMethod: suspend (Request) -> BaseResponse<Result>,
        pageSize: Int,
        listener: CursorResultListener<Result>?,
        processor: CursorResultProcessor<Result>?
    ): Flow<PagingData<Result>> {
        // The first load and later loads both request pageSize items. After invalidation, the
        // factory gives each new source the same request object.
        return Pager(config = PagingConfig(pageSize = pageSize, enablePlaceholders = false, initialLoadSize = pageSize),pagingSourceFactory =  {
            CursorPagingSource(request, requestMethod, listener, processor)
        }).flow
    }

    fun setListener(listener: CursorResultListener<Result>): CursorPagedListLoader<Request, Result> {
        this.resultListener = listener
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
        createFlow(
            requestBuilder(),
            requestMethod,
            pageSize,
            resultListener,
            processor).collectLatest {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives, and
            // fetchData stays suspended while the flow is collected.
            adapter.submitData(it)
        }
    }
}
