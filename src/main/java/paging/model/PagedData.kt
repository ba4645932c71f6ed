package paging.model

import json.JsonField
import paging.PagedContent

/**
 * One numbered page. "current" is the page index and "pages" the page count, kept apart from the
 * total item count.
 */
data class PagedData<T>(
    @field:JsonField("total")
    private val total: Int,
    @field:JsonField("current")
    private val current: Int,
    @field:JsonField("pages")
    override val pages: Int,
    @field:JsonField("list")
    override val list: List<T>
) : PagedContent<T> {


    fun getCurrent(): Int {
        return current
    }

    fun getTotal(): Int {
        return total
    }
}
