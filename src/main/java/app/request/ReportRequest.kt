package app.request

import l8.c_2

/**
 * 举报请求 DTO。
 */
data class ReportRequest(
    /** Report target type. */
    @field:c_2("targetType") private val targetType: Int,

    /** Report target identifier. */
    @field:c_2("targetId") private val targetId: String,

    /** Report reason. */
    @field:c_2("reason") private val reason: String?
)
