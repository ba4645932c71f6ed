/*
 * Gson-serialized login body with an authCode and registrationId in place of a mobile number and
 * code; both agreement flags default to 1.
 */
package member

import com.google.gson.annotations.SerializedName

data class WechatLoginRequest(
    @SerializedName("authCode")
    private val authCode: String,
    @SerializedName("registrationId")
    private val registrationId: String,
    @SerializedName("userAgreement")
    private val userAgreement: Int = 1,
    @SerializedName("privateAgreement")
    private val privateAgreement: Int = 1
)
