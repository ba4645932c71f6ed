/*
 * Declares suspend endpoints for the message center: a paged message list, the unread counts,
 * marking messages read and a paged notification list. Both lists page with
 * NonSequentialPagedResponse. The mark call posts to /main while the reads sit under /read. The
 * companion holds the lazily created service these calls share.
 */
package app.api

import app.network.ApiClient
import message.model.MessageInfo
import message.model.MessageListRequest
import message.model.MessageMarkRequest
import message.model.MessageNotificationInfo
import message.model.NotificationCounts
import paging.model.DirectResponse
import paging.model.NonSequentialPagedRequest
import paging.model.NonSequentialPagedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MessageApi {

    // —— 消息中心 —— //
    @POST("/read/v1/message-center")
    suspend fun listMessages(@Body request: MessageListRequest): NonSequentialPagedResponse<MessageInfo>

    @GET("/read/v1/message-center/unread")
    suspend fun getUnreadCount(): DirectResponse<NotificationCounts>

    @POST("/main/v1/message-center/read")
    suspend fun markRead(@Body request: MessageMarkRequest): DirectResponse<Any>

    // —— 通知 —— //
    @POST("/read/v1/message-center/notify-list")
    suspend fun listNotifications(
        @Body request: NonSequentialPagedRequest
    ): NonSequentialPagedResponse<MessageNotificationInfo>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(MessageApi::class.java) }

        // Callers' names for api.
        fun getInstance() = api
    }
}
