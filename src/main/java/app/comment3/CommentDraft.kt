/*
 * Holds the state of a comment being composed: its type, score and text, local file paths and
 * uploaded file URLs, the target item and the comment being replied to. The fill methods copy
 * target or reply fields from a video, an article, a comment or a message record, and the file
 * helpers keep local paths within a caller-supplied maximum. deepCopy and copyFrom duplicate a
 * draft, and toCommentData turns it into the request that gets posted.
 */
package app.comment3

import app.comment2.CommentInfo
import app.comment2.PostCommentRequest
import app.drama.DramaInfo
import app.house.DorbeLioInfo
import member.MemberInfo
import message.model.MessageCommentInfo
import com.google.gson.annotations.SerializedName
import java.io.File

data class CommentDraft(
    @SerializedName("type")
    var type: Int = 2,

    @SerializedName("score")
    var score: Int = 0,

    @SerializedName("comment")
    var comment: String = "",

    @SerializedName("filePathList")
    var filePathList: ArrayList<String> = ArrayList(),

    @SerializedName("fileUrlList")
    var fileUrlList: ArrayList<String> = ArrayList(),

    @SerializedName("targetId")
    var targetId: String = "",

    @SerializedName("targetCover")
    var targetCover: String = "",

    @SerializedName("targetName")
    var targetName: String = "",

    @SerializedName("targetScore")
    var targetScore: Int = 0,

    @SerializedName("targetChangeable")
    var targetChangeable: Boolean = false,

    @SerializedName("repliedRootId")
    var repliedRootId: String? = "0",

    @SerializedName("repliedId")
    var repliedId: String? = "0",

    @SerializedName("repliedUser")
    var repliedUser: String? = "",

    @SerializedName("repliedQuote")
    var repliedQuote: String? = "",

    @SerializedName("syncToMoment")
    var syncToMoment: Boolean = false,
) {

    /**
     * A comment that has a replied root is a nested reply, so the thread root is kept and this
     * comment becomes repliedId. A top-level comment becomes the root itself, with repliedId "0".
     */
    fun fillFromReply(info: CommentInfo?) {
        if (null == info) return

        val root = info.hasRepliedRoot()

        // Example: a nested reply with id "42" under root "7" gives root "7" and repliedId "42". A
        // top-level comment "15" gives root "15" and repliedId "0".
        repliedRootId = if (root) info.repliedRootId else info.id

        repliedId = if (root) info.id else "0"

        repliedQuote = info.comment

        // The nickname is shown for type 3 or nested replies. Otherwise a fixed label is used
        // instead of a name.
        repliedUser = if (3 == info.type || root) {
            info.member.nickname
        } else {
            "楼主"
        }
    }

    fun fillFromRecordAndUser(record: MessageCommentInfo?, user: MemberInfo?) {
        if (null == record) return

        // Applies the same root and reply rule as fillFromReply, using hasValidRoot and
        // commentRootId from the message record.
        repliedRootId = if (record.hasValidRoot) record.commentRootId else record.id

        repliedId = if (record.hasValidRoot) record.id else "0"

        repliedQuote = record.content

        // repliedUser ends up null when no user is given.
        repliedUser = user?.nickname ?: null
    }

    fun fillFromVideo(video: DorbeLioInfo?) {
        if (null == video) return
        // Type 2 is set for a video target and also matches the constructor default.
        type = 2
        targetId = video.id
        targetCover = video.coverUrl
        targetName = video.name
        targetScore = video.score
    }

    fun fillFromArticle(drama: DramaInfo?) {
        if (null == drama) return
        // Type 1 is set for an article target.
        type = 1
        targetId = drama.id
        targetCover = drama.coverUrl
        targetName = drama.name
        targetScore = drama.score
    }

    fun fillFromRecord(record: MessageCommentInfo?) {
        if (null == record) return
        // Only the type and id are taken from the record; cover, name and score keep their earlier
        // values.
        type = record.targetType
        targetId = record.targetId
    }

    fun hasComment(): Boolean {
        return comment.isNotEmpty()
    }

    fun hasFiles(): Boolean {
        return filePathList.isNotEmpty()
    }

    fun hasAtLeastFiles(min: Int): Boolean {
        return filePathList.size >= min
    }

    fun isFileCountExceeded(adding: Int, max: Int): Boolean {
        return filePathList.size + adding > max
    }

    /**
     * Example: with max 9, 7 paths present and 4 new ones, the count is exceeded and only the
     * first 2 new paths are added.
     */
    fun addFilePaths(fileList: List<String>, max: Int) {
        if (isFileCountExceeded(fileList.size, max)) {
            filePathList.addAll(fileList.subList(0, remainingFileSlots(max)))
        } else {
            filePathList.addAll(fileList)
        }
    }

    fun hasTargetId(): Boolean {
        return targetId.isNotEmpty()
    }

    fun remainingFileSlots(max: Int): Int {
        return max - filePathList.size
    }

    fun deleteAllFiles() {
        // deleteFile removes entries from filePathList, so the loop iterates over a snapshot to
        // avoid changing the list it is walking.
        ArrayList(filePathList).forEach { deleteFile(it) }
        filePathList.clear()
        fileUrlList.clear()
    }

    fun deleteFile(filePath: String) {
        filePathList.remove(filePath)
        File(filePath).delete()
    }

    fun deepCopy(): CommentDraft {
        // copyFrom refills this draft's own lists element by element, so the copy never shares
        // list instances with the source.
        return CommentDraft().copyFrom(this)
    }

    fun copyFrom(src: CommentDraft): CommentDraft {
        type = src.type
        score = src.score
        comment = src.comment
        filePathList.clear()
        filePathList.addAll(src.filePathList)
        fileUrlList.clear()
        fileUrlList.addAll(src.fileUrlList)
        targetId = src.targetId
        targetCover = src.targetCover
        targetName = src.targetName
        targetScore = src.targetScore
        targetChangeable = src.targetChangeable
        repliedRootId = src.repliedRootId
        repliedId = src.repliedId
        repliedUser = src.repliedUser
        repliedQuote = src.repliedQuote
        syncToMoment = src.syncToMoment

        return this
    }

    /**
     * Pictures are sent from fileUrlList, not from the local filePathList. The display-only target
     * and reply fields are not included.
     */
    fun toCommentData(): PostCommentRequest {
        return PostCommentRequest(
            targetId = targetId,
            type = type,
            comment = comment,
            repliedRootId = repliedRootId,
            repliedId = repliedId,
            score = score,
            pics = fileUrlList,
            syncToMoment = syncToMoment
        )
    }
}
