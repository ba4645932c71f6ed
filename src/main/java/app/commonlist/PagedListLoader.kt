package app.commonlist

import paging.PageRequest
import paging.UiState
import l2.h0_2
import l2.i0_2
import l2.j0_2
import l2.k0_2
import q9.d_2
import q9.f
import app.databinding.CommonListBinding as CommentListView

/**
 * CommonList builder class for paged list loading
 */
class PagedListLoader<Request : PageRequest, Result>(
    lifecycleScope: g2.f_2,
    commonList: CommentListView,
    private val adapter: k0_2<Result, *>,
    private val requestBuilder: () -> Request,
    private val requestMethod: suspend (Request) -> UiState<Result>
) : CommonListBuilder<PagedListLoader<Request, Result>>(lifecycleScope, commonList, adapter) {

    /**
     * Stays null unless assigned in this class; when null the source builds pages with its own
     * next/prev key rules.
     */
    private var listener: PagedResultListener<Result>? = null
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
    ): d_2<j0_2<Result>> {
        // Initial load uses the same size as later pages, so each load asks for one page of
        // pageSize items.
        return h0_2(
            config = i0_2(pageSize = pageSize, enablePlaceholders = false, initialLoadSize = pageSize),
            pagingSourceFactory = { PagePagingSource(request, requestMethod, pageSize, listener, processor) }
        ).a()
    }

    fun setListener(listener: PagedResultListener<Result>): PagedListLoader<Request, Result> {
        this.listener = listener
        return this
    }


    /**
     * Fetch data using paging source
     */
    override suspend fun fetchData() {
        // The request is rebuilt from requestBuilder on every fetch, and limit, listener and
        // processor are read at call time.
        f(createFlow(
            requestBuilder(),
            requestMethod,
            getMessageLimit(),
            listener,
            processor
        )) {
            adapter.M(it)
        }
    }
}
