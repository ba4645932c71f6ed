/*
 * Gson-serialized body holding only the mobile number under the key "mobile".
 */
package member

import com.google.gson.annotations.SerializedName

data class VerifyCodeRequest(
    @SerializedName("mobile")
    private val mobile: String
)
