package app.request

import com.google.gson.annotations.SerializedName

/**
 * 举报请求 DTO。
 */
data class ReportRequest(
    /** Report target type. */
    @field:SerializedName("targetType") private val targetType: Int,

    /** Report target identifier. */
    @field:SerializedName("targetId") private val targetId: String,

    /** Report reason. */
    @field:SerializedName("reason") private val reason: String?
)
