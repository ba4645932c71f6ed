package api.request

import json.JsonField

/**
 * Location fields default to null, so a like can be sent without any position; the JSON keys come
 * from the annotations, not the property names.
 */
data class PostLikeRequest(@JsonField("like") val like : Boolean,
                   @JsonField("targetId") val targetId : String,
                   @JsonField("targetType") val targetType : Int,
                   @JsonField("latitude") val latitude : Double? = null,
                   @JsonField("longitude") val longitude : Double? = null,
                   @JsonField("cityCode") val cityCode : Int? = null,
                   @JsonField("provinceCode") val provinceCode : Int? = null
)
