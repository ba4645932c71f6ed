/*
 * Mutable Gson request body that names the page to fetch by pageId and the number of items by
 * size, typed as CommentPagingParams.
 */
package paging.model

import com.google.gson.annotations.SerializedName
import paging.CommentPagingParams

data class NonSequentialPagedRequest(

    @field:SerializedName("pageId")
    override var pageId: String = "",
    @field:SerializedName("size")
    override var size: Int = 0
) :CommentPagingParams
