/*
 * Holds a title and info pair that Gson fills from the JSON keys of the same names.
 */
package member

import com.google.gson.annotations.SerializedName

data class AuthenticationInfo(
    @SerializedName("title") val title: String,
    @SerializedName("info") val info: String
) {
    override fun toString(): String =
        "AuthenticationInfo(title=$title, info=$info)"
}
