package app.comment2

import json.JsonField
import paging.PageRequest

/**
 * Coordinates are sent as given, with no range check. page and size satisfy PageRequest and are
 * reassigned for each page, so they stay var.
 */
data class IntegratedListRequest(@JsonField("latitude") val latitude: Double,
                                 @JsonField("longitude") val longitude: Double,
                                 @JsonField("distance") val distance: Int,
                                 @JsonField("page") override var page: Int = 0,
                                 @JsonField("size") override var size: Int = 0) :
        PageRequest
