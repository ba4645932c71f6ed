/*
 * Gson-serialized login body with mobile, verifyCode and registrationId; the private fields are
 * only read by Gson, and both agreement flags default to 1.
 */
package member

import com.google.gson.annotations.SerializedName

data class PhoneLoginRequest(
    @SerializedName("mobile")
    private val mobile: String,
    @SerializedName("verifyCode")
    private val verifyCode: String,
    @SerializedName("registrationId")
    private val registrationId: String,
    @SerializedName("userAgreement")
    private val userAgreement: Int = 1,
    @SerializedName("privateAgreement")
    private val privateAgreement: Int = 1
)
