package member

import json.JsonField

/**
 * Both agreement flags default to 1, the same as in PhoneLoginRequest, unless the caller overrides
 * them.
 */
data class WechatLoginRequest(
    @JsonField("authCode")
    private val authCode: String,
    @JsonField("registrationId")
    private val registrationId: String,
    @JsonField("userAgreement")
    private val userAgreement: Int = 1,
    @JsonField("privateAgreement")
    private val privateAgreement: Int = 1
)
