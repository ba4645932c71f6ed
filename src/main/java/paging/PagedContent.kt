/*
 * Read-only view of one numbered page, generic over its item type T.
 */
package paging

/**
 * The data of a numbered-page reply: {total, current, pages, list}.
 */
interface PagedContent<T> {
    val total: Int
    val current: Int
    val pages: Int
    val list: List<T>
}
