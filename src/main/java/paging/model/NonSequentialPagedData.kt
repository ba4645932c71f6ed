package paging.model

import json.JsonField
import paging.NonSequentialPaging

/**
 * One cursor-style page. The next and previous ids are only meaningful when the matching has-flag
 * is true.
 */
data class NonSequentialPagedData<T>(
    @field:JsonField("total")
    override val total: Int,
    @field:JsonField("pageId")
    private val pageId: String,
    @field:JsonField("list")
    override val list: List<T>,
    @field:JsonField("hasNext")
    private val hasNext: Boolean,
    @field:JsonField("nextPageId")
    override val nextPageId: String,
    @field:JsonField("hasPrevious")
    private val hasPrevious: Boolean,
    @field:JsonField("previousPageId")
    override val previousPageId: String
) : NonSequentialPaging<T> {

    fun getHasNext(): Boolean {
        return hasNext
    }

    fun getHasPrevious(): Boolean {
        return hasPrevious
    }

    fun getPageId(): String {
        return pageId
    }
}
