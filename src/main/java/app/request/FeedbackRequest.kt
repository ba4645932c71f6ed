package app.request

import com.google.gson.annotations.SerializedName

/**
 * 意见反馈接口请求 DTO。
 */
data class FeedbackRequest(

    /** Feedback content. */
    @field:SerializedName("content")
    private val content: String

)
