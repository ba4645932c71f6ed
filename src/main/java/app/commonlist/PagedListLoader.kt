/*
 * Feeds a PagingDataAdapter from a page-numbered endpoint. fetchData builds a request and hands
 * it, with the request method, the inherited pageSize, the listener and the processor, to a Pager
 * that creates PagePagingSource instances. Each emitted PagingData is submitted to the adapter.
 * The listener is stored by a chainable setter and read only when fetchData builds the flow, so it
 * must be set before fetching.
 */
package app.commonlist

import paging.PageRequest
import paging.UiState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.databinding.CommonListBinding as CommentListView

/**
 * CommonList builder class for paged list loading
 */
class PagedListLoader<Request : PageRequest, Result : Any>(
    lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope,
    commonList: CommentListView,
    private val adapter: PagingDataAdapter<Result, *>,
    private val requestBuilder: () -> Request,
    private val requestMethod: suspend (Request) -> UiState<Result>
) : CommonListBuilder<PagedListLoader<Request, Result>>(lifecycleScope, commonList, adapter) {

    private var resultListener: PagedResultListener<Result>? = null
    private var processor: CommentState<Result>? = null

    /**
     * Create a flow for paged data loading
     */
    fun createFlow(
        request: Request,
        requestMethod: suspend (Request) -> UiState<Result>,
        pageSize: Int,
        listener: PagedResultListener<Result>?,
        processor: CommentState<Result>?
    ): Flow<PagingData<Result>> {
        // initialLoadSize equals pageSize, so the source's loadSize / pageSize step is 1 and pages
        // advance one at a time.
        return Pager(
            config = PagingConfig(pageSize = pageSize, enablePlaceholders = false, initialLoadSize = pageSize),
            pagingSourceFactory = { PagePagingSource(request, requestMethod, pageSize, listener, processor) }
        ).flow
    }

    fun setListener(listener: PagedResultListener<Result>): PagedListLoader<Request, Result> {
        this.resultListener = listener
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
            processor
        ).collectLatest {
            // collectLatest drops an unfinished submitData when newer PagingData arrives, and
            // fetchData stays suspended while the flow is collected.
            adapter.submitData(it)
        }
    }
}
