package member

import json.JsonField

/**
 * Both agreement flags default to 1, so a request reports acceptance unless the caller passes
 * another value.
 */
data class PhoneLoginRequest(
    @JsonField("mobile")
    private val mobile: String,
    @JsonField("verifyCode")
    private val verifyCode: String,
    @JsonField("registrationId")
    private val registrationId: String,
    @JsonField("userAgreement")
    private val userAgreement: Int = 1,
    @JsonField("privateAgreement")
    private val privateAgreement: Int = 1
)
