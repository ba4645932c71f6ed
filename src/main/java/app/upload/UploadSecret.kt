package app.upload

import com.google.gson.annotations.SerializedName

/**
 * Where to send one upload: the URL the file bytes go to.
 */
class UploadSecret(
    @SerializedName("url") val url: String = ""
)
