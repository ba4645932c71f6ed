package app.drama

import com.google.gson.annotations.SerializedName
import paging.PageRequest

/**
 * A member's want/played list; without memberId the list is the caller's own.
 */
class DramaCollectionRequest(
    @SerializedName("memberId") val memberId: Long? = null,
    @SerializedName("page") override var page: Int = 0,
    @SerializedName("size") override var size: Int = 0
) : PageRequest
