/*
 * Read-only view of one cursor page: its items, total count and neighbouring page ids.
 */
package paging

/**
 * The data of a cursor-page reply; "-1" as next or previous id means no page in that direction.
 */
interface NonSequentialPaging<T> {
    val total: Int
    val list: List<T>
    val nextPageId: String
    val previousPageId: String
}
