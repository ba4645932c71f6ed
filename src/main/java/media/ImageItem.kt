package media

import com.google.gson.annotations.SerializedName

/**
 * One picture of a moment or drama: its URL (relative path when posted, absolute when read).
 */
data class ImageItem(
    @SerializedName("url") val url: String = ""
)
