/*
 * Holds a moment post being composed: text, type, attached file paths, media items, topics, drama
 * and location, each field named for Gson serialization. Callers fill it through the public vars
 * and addFilePaths, compare drafts with equals/hashCode, and turn it into a PostMomentRequest with
 * toRecord. copy and copyFrom overwrite every field from another draft; the three lists are
 * refilled in place rather than shared, though their elements are the same objects. clear and
 * deleteFile also delete the files at the stored paths from disk.
 */
package moment

import app.location.Location
import app.moment.PostMomentRequest
import java.io.File
import com.google.gson.annotations.SerializedName
import media.ImageItem
import app.topic.TopicInfo

class MomentDraft(
    @field:SerializedName("type") private var type: Int = 2,
    @field:SerializedName("content") var content: String = "",
    @field:SerializedName("filePathList") private val filePathList: ArrayList<String> = ArrayList(),
    @field:SerializedName("mediaList") private val mediaList: ArrayList<ImageItem> = ArrayList(),
    @field:SerializedName("topicList") private val topicList: ArrayList<TopicInfo> = ArrayList(),
    @field:SerializedName("dramaId") var dramaId: String? = null,
    @field:SerializedName("dramaName") var dramaName: String? = null,
    @field:SerializedName("location") var location: Location? = null,
    @field:SerializedName("sourceMomentId") private var sourceMomentId: String? = null,
    @field:SerializedName("title") private var title: String? = null
) {

    fun copy(): MomentDraft = MomentDraft().copyFrom(this)

    /**
     * The lists are vals, so they are emptied and refilled instead of reassigned, which keeps
     * references held by earlier getter callers valid.
     */
    fun copyFrom(src: MomentDraft): MomentDraft = this.apply {
        type = src.type
        content = src.content
        filePathList.clear()
        filePathList.addAll(src.filePathList)
        mediaList.clear()
        mediaList.addAll(src.mediaList)
        topicList.clear()
        topicList.addAll(src.topicList)
        dramaId = src.dramaId
        dramaName = src.dramaName
        location = src.location
        sourceMomentId = src.sourceMomentId
        title = src.title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentDraft) return false
        if (type != other.type) return false
        if (content != other.content) return false
        if (filePathList != other.filePathList) return false
        if (mediaList != other.mediaList) return false
        if (topicList != other.topicList) return false
        if (dramaId != other.dramaId) return false
        if (dramaName != other.dramaName) return false
        if (location != other.location) return false
        if (sourceMomentId != other.sourceMomentId) return false
        if (title != other.title) return false
        return true
    }

    /**
     * Nullable fields go through Kotlin's Any?.hashCode(), which yields 0 for null, and every
     * field compared in equals is mixed in here too.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + content.hashCode()
        result = 31 * result + filePathList.hashCode()
        result = 31 * result + mediaList.hashCode()
        result = 31 * result + topicList.hashCode()
        result = 31 * result + dramaId.hashCode()
        result = 31 * result + dramaName.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + sourceMomentId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String =
        "MomentDraft(type=$type, content=$content, filePathList=$filePathList, mediaList=$mediaList, " +
            "topicList=$topicList, dramaId=$dramaId, dramaName=$dramaName, location=$location, " +
            "sourceMomentId=$sourceMomentId, title=$title)"

    /**
     * Returns the live list, not a copy, so a caller's edits change the draft directly.
     */
    fun getFileList(): ArrayList<String> = filePathList

    fun getTopics(): ArrayList<TopicInfo> = topicList

    fun getMediaItems(): ArrayList<ImageItem> = mediaList

    /**
     * Example: with 3 paths held, limit 9 and 8 new paths, 3 + 8 = 11 > 9, so only the first 9 - 3
     * = 6 are added. If the draft already holds more than limit, missingFileCount is negative and
     * subList throws IndexOutOfBoundsException.
     */
    fun addFilePaths(fileList: List<String>, limit: Int) {
        if (willExceedLimit(fileList.size, limit)) {
            filePathList.addAll(fileList.subList(0, missingFileCount(limit)))
        } else {
            filePathList.addAll(fileList)
        }
    }

    fun willExceedLimit(count: Int, limit: Int): Boolean {
        return filePathList.size + count > limit
    }

    fun hasContent(): Boolean = content.isNotEmpty()

    fun hasFilePaths(): Boolean = filePathList.isNotEmpty()

    /**
     * True when at least count paths are held, e.g. 4 paths satisfy count 3.
     */
    fun hasFilePathCount(count: Int): Boolean = filePathList.size >= count

    /**
     * Negative once the draft holds more paths than limit.
     */
    fun missingFileCount(limit: Int): Int = limit - filePathList.size

    fun clear() {
        // Iterate over a snapshot, since deleteFile removes entries from filePathList
        ArrayList(filePathList).forEach { deleteFile(it) }
        // Text, topics, drama and location are left as they are; only the path and media lists are
        // emptied.
        filePathList.clear()
        mediaList.clear()
    }

    /**
     * Only the first matching entry is removed, and the result of File.delete is ignored, so the
     * entry goes even if the file remains on disk.
     */
    fun deleteFile(filePath: String) {
        filePathList.remove(filePath)
        File(filePath).delete()
    }

    /**
     * Latitude and longitude are sent under two pairs of names, and the city is sent as location.
     * dramaName and filePathList are not sent, and the media and topic lists are passed by
     * reference.
     */
    fun toRecord(): PostMomentRequest {
        return PostMomentRequest(
            type = this.type,
            content = this.content,
            medias = this.mediaList,
            topics = this.topicList,
            dramaId = this.dramaId,
            locationLatitude = this.location?.latitude,
            locationLongitude = this.location?.longitude,
            location = this.location?.city,
            latitude = this.location?.latitude,
            longitude = this.location?.longitude,
            cityCode = this.location?.cityCode,
            provinceCode = this.location?.provinceCode,
            sourceMomentId = this.sourceMomentId,
            title = this.title,
        )
    }
}
