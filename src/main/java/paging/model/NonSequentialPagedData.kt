/*
 * Gson-mapped page of a listing paged by id: the items, a total, and the ids of this, the next and
 * the previous page, with flags telling whether the next and previous pages exist.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.NonSequentialPaging

data class NonSequentialPagedData<T>(
    @field:SerializedName("total")
    override val total: Int,
    @field:SerializedName("pageId")
    private val pageId: String,
    @field:SerializedName("list")
    override val list: List<T>,
    @field:SerializedName("hasNext")
    private val hasNext: Boolean,
    @field:SerializedName("nextPageId")
    override val nextPageId: String,
    @field:SerializedName("hasPrevious")
    private val hasPrevious: Boolean,
    @field:SerializedName("previousPageId")
    override val previousPageId: String
) : NonSequentialPaging<T> {

    /**
     * hasNext, hasPrevious and pageId are private and are not part of NonSequentialPaging, so
     * these getters are the only way callers can read them.
     */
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
