/*
 * Runs comment network calls through CommentApi: syncStatuses fills in sub-comments for comments
 * with replies, while deleteComment and addComment send a request on the IO dispatcher and report
 * the outcome on the main thread through success or fail. A thrown request is logged and treated
 * as a null response, and only state code 0 counts as success.
 */
package app.comment3

import app.api.CommentApi
import app.coin.reward.RewardHelper
import app.comment2.CommentInfo
import app.comment2.PostCommentRequest
import app.comment2.SubCommentListRequest
import app.imageupload.ImageUploader
import androidx.lifecycle.LifecycleCoroutineScope
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.model.DirectResponse

class CommentRepository(lifecycleScope: LifecycleCoroutineScope) :
    ImageUploader(lifecycleScope) {

    // 同步状态
    suspend fun syncStatuses(list: List<CommentInfo>): List<CommentInfo> {
        // 查询ID，获取状态
        val queryId = arrayListOf<String>()
        // Only comments with replyCnt above zero are queried; for replyCnt values 0, 2 and 5 the
        // request carries two ids.
        list.forEach {
            if (it.replyCnt > 0) {
                queryId.add(it.id)
            }
        }

        // With no ids, no request is sent and list comes back unchanged.
        if (queryId.isNotEmpty()) {
            val request = SubCommentListRequest(queryId)

            val response = try {
                CommentApi.api.getSubComments(request)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            // On a thrown call, a nonzero code or missing data, the comments keep their current
            // subComments.
            if (response != null && response.state.code == 0 && response.data != null) {
                // Every repliedRootId in the response must match an id in list, since first throws
                // when none does.
                for (sub in response.data.subComments) {
                    // 设置子评论内容
                    list.first { comment -> comment.id == sub.repliedRootId }
                        .subComments = sub.list
                }
            }
        }

        // The same list is returned, its items changed in place.
        return list
    }

    // 删除评论
    fun deleteComment(commentId: String, success: () -> Unit, fail: (message: String) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            val response: DirectResponse<Any>? = try {
                CommentApi.api.deleteComment(commentId)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            // When the request threw, response is null and fail is called with a network error message.
            withContext(Dispatchers.Main) {
                response?.let {
                    if (it.state.code == 0) {
                        success()
                    } else {
                        fail(it.state.msg)
                    }
                } ?: fail(NETWORK_ERROR)
            }
        }
    }

    fun addComment(
        request: PostCommentRequest,
        success: () -> Unit,
        fail: (message: String) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try {
                CommentApi.api.postComment(request)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            withContext(Dispatchers.Main) {
                response?.let {
                    if (it.state.code == 0) {
                        success()
                        // Runs after success, passing the data's coin result, which may be null.
                        RewardHelper.showCoinDialog(it.data?.coinResult)
                    } else {
                        fail(it.state.msg)
                    }
                } ?: fail(NETWORK_ERROR)
            }
        }
    }


}
