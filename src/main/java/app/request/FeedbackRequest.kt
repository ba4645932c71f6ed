package app.request

import l8.c_2

/**
 * 意见反馈接口请求 DTO。
 */
data class FeedbackRequest(

    /** Feedback content. */
    @field:c_2("content")
    private val content: String

)
