package app.upload

import com.google.gson.annotations.SerializedName

/** Asks the image host for an upload URL for one file. */
class UploadRequest(
    @SerializedName("key") val key: String,
    @SerializedName("fileName") val fileName: String,
    @SerializedName("targetType") val targetType: String
)
