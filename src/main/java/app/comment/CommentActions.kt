/*
 * Sends like or unlike requests for comments, feed comments and moments, and changes the item only
 * after the server accepts. Each public like method builds a request asking for the opposite of
 * the item's current hasLike. It then hands the request to sendLikeRequest with a callback that
 * flips the local state. sendLikeRequest makes the network call on the IO dispatcher inside the
 * held lifecycle scope and switches to the main dispatcher before any callback, so the item change
 * and the caller's onSuccess both run on the main thread.
 */
package app.comment

import api.request.PostLikeRequest
import app.api.LikeApi
import app.coin.reward.RewardHelper
import app.comment2.CommentInfo
import app.commonlist.LifecycleScopeHolder
import app.moment.MomentInfo
import coin.task.CoinTaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LifecycleCoroutineScope
import app.log.Logger
import message.model.MessageCommentInfo
import paging.model.DirectResponse

class CommentActions(scope: LifecycleCoroutineScope) : LifecycleScopeHolder(scope) {

    /**
     * Kept as a property so sendLikeRequest can launch on it, which ties each request's coroutine
     * to that lifecycle scope.
     */
    val scope = scope

    fun likeComment(
        comment: CommentInfo,
        onSuccess: (CommentInfo) -> Unit,
        onFail: (String) -> Unit
    ) {
        sendLikeRequest(
            PostLikeRequest(!comment.hasLike, comment.id, 1),
            onSuccess = {
                comment.apply {
                    // Local state is flipped only after the server confirms, so a failed request
                    // leaves the item unchanged. Example: hasLike false with zanCnt 4 becomes
                    // true with 5.
                    hasLike = !hasLike
                    zanCnt = if (hasLike) {
                        zanCnt + 1
                    } else {
                        zanCnt - 1
                    }
                }
                onSuccess.invoke(comment)
            },
            onFail = onFail
        )
    }

    fun sendLikeRequest(
        request: PostLikeRequest,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            var likeResult: DirectResponse<CoinTaskResult>? = null
            // An exception from the call is logged and swallowed, leaving likeResult null, and
            // then neither onSuccess nor onFail is invoked, so the caller gets no callback at all.
            try {
                likeResult = LikeApi.instance.likeContent(request)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }

            withContext(Dispatchers.Main) {
                likeResult?.apply {
                    // A code of 0 is treated as success: onSuccess runs first, then
                    // RewardHelper.showCoinDialog gets data?.coinResult, which is null when the
                    // response has no data. Any other code passes the server's message to onFail.
                    if (state.code == 0) {
                        onSuccess.invoke()
                        RewardHelper.showCoinDialog(data?.coinResult)
                    } else {
                        onFail.invoke(state.msg)
                    }
                }
            }
        }
    }

    fun likeFeedComment(
        comment: MessageCommentInfo,
        onSuccess: (MessageCommentInfo) -> Unit,
        onFail: (String) -> Unit
    ) {
        sendLikeRequest(
            PostLikeRequest(!comment.hasLike, comment.id, 1),
            onSuccess = {
                comment.apply {
                    // Only the like flag is flipped for a MessageCommentInfo, and no count
                    // changes, unlike likeComment and likeMoment.
                    hasLike = !hasLike
                }
                onSuccess.invoke(comment)
            },
            onFail = onFail
        )
    }

    fun likeMoment(
        moment: MomentInfo,
        onSuccess: (MomentInfo) -> Unit,
        onFail: (String) -> Unit
    ) {
        sendLikeRequest(
            PostLikeRequest(!moment.hasLike, moment.id, 2),
            onSuccess = {
                moment.apply {
                    hasLike = !hasLike
                    // Uses the same count rule as likeComment, applied to likeCount: hasLike true
                    // with likeCount 7 becomes false with 6 after an unlike.
                    likeCount = if (hasLike) {
                        likeCount + 1
                    } else {
                        likeCount - 1
                    }
                }
                onSuccess.invoke(moment)
            },
            onFail = onFail
        )
    }

}
