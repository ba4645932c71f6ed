/*
 * Holds a shop's data, read from and written to JSON by Gson through its @SerializedName keys. Its
 * lists hold image addresses and DramaInfo entries, and only collected can change after parsing,
 * so a screen can flip it locally. DorbeLioDiffCallback matches these objects by id.
 */
package app.house

import app.drama.DramaInfo
import com.google.gson.annotations.SerializedName

/**
 * One shop ("DorbeLio") as the server sends it in lists and details; every key has a default, so
 * a payload missing any key still builds an instance. distance is display text ("1.2km").
 */
class DorbeLioInfo(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("coverUrl") val coverUrl: String = "",
    @SerializedName("logo") val logo: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("phones") val phones: List<String> = emptyList(),
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("distance") val distance: String = "",
    @SerializedName("score") val score: Int = 0,
    @SerializedName("price") val price: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("studioName") val studioName: String = "",
    @SerializedName("roomPhotos") val roomPhotos: List<String> = emptyList(),
    @SerializedName("decorPhotos") val decorPhotos: List<String> = emptyList(),
    @SerializedName("pics") val pics: List<String> = emptyList(),
    @SerializedName("dramaList") val dramaList: List<DramaInfo> = emptyList(),
    @SerializedName("playList") val playList: List<DramaInfo> = emptyList(),
    @SerializedName("collected") var collected: Boolean = false,
    @SerializedName("collectCount") val collectCount: Int = 0,
    @SerializedName("commentCount") val commentCount: Int = 0,
    @SerializedName("goodCommentCount") val goodCommentCount: Int = 0,
    @SerializedName("badCommentCount") val badCommentCount: Int = 0
) {
    // Callers' other names for the fields above (no backing fields, so not part of the JSON).
    val title: String get() = name
    /**
     * cover, banner, imageUrl and coverImageUrl are read-only getters over coverUrl, so they
     * always return the same value and have no state of their own.
     */
    val cover: String get() = coverUrl
    val banner: String get() = coverUrl
    val imageUrl: String get() = coverUrl
    val coverImageUrl: String get() = coverUrl
    /**
     * This reads the mutable collected on every access, so it follows local toggles.
     */
    val isCollected: Boolean get() = collected
}
