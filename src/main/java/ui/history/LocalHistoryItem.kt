/*
 * A history entry that Gson can serialize. Two entries count as equal when their content and type
 * match, whatever their timestamps.
 */
package ui.history

import com.google.gson.annotations.SerializedName

data class LocalHistoryItem(
    @SerializedName("content")
    val content: String,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("timeStamp")
    val timeStamp: Long = System.currentTimeMillis() // 创建记录的时间
) {
    override fun equals(other: Any?): Boolean {
        return if (other is LocalHistoryItem) {
            content == other.content && type == other.type
        } else {
            // The argument here is not a LocalHistoryItem, so this identity check always yields
            // false.
            super.equals(other)
        }
    }

    /**
     * Hashes the same two fields that equals compares, so items that compare equal also hash the
     * same.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + type
        return result
    }
}
