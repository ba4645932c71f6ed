/*
 * Mutable Gson request body asking for a page by number and size. Both values default to zero.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.PageRequest

data class PagedRequest(

    @field:SerializedName("page")
    override var page: Int = 0,
    @field:SerializedName("size")
    override var size: Int = 0
) : PageRequest
