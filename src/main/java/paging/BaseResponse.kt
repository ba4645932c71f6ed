/*
 * Generic envelope for cursor-paged replies: a State beside NonSequentialPaging data of items T.
 */
package paging

import paging.model.State

/**
 * A cursor-page reply: {state, data: {total, pageId, list, hasNext, nextPageId, hasPrevious, previousPageId}}.
 */
interface BaseResponse<T> {
    val state: State
    val data: NonSequentialPaging<T>
}
