/*
 * Generic envelope for numbered-page replies: a State beside PagedContent data.
 */
package paging

import paging.model.State

/**
 * A numbered-page reply: {state, data: {total, current, pages, list}}.
 */
interface UiState<T> {
    val state: State
    val data: PagedContent<T>
}
