package member

import json.JsonField

/**
 * The only body field is mobile, and it is serialized under the key "mobile".
 */
data class VerifyCodeRequest(
    @JsonField("mobile")
    private val mobile: String
)
