/*
 * Gson-mapped numbered page: the list of items plus the total, current and pages counts exactly as
 * the server sends them, typed as PagedContent.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.PagedContent

data class PagedData<T>(
    @field:SerializedName("total")
    override val total: Int,
    @field:SerializedName("current")
    override val current: Int,
    @field:SerializedName("pages")
    override val pages: Int,
    @field:SerializedName("list")
    override val list: List<T>
) : PagedContent<T>
