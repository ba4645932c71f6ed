/*
 * Drives a paged comment list and a comment input dialog from one shared CommentDraft. Chained
 * setters record options, and build reads them once to choose an adapter and set up a
 * CursorPagedListLoader, with an optional result processor and retry. showCommentDialog opens an
 * input dialog that copies each keystroke into the draft, and a submit posts the draft through
 * CommentRepository. A successful post clears the draft text and reloads the list. Clicking an
 * item copies that comment into the draft as the reply target.
 */
package app.comment3

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import activitytracker.ActivityTracker
import app.api.CommentApi
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.comment2.CommentListRequest
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingSource
import app.commonlist.CursorPagedListLoader
import app.commonlist.CursorResultListener
import app.commonlist.CursorResultProcessor
import app.databinding.CommonListBinding as CommentListView
import app.dialog.BaseDialog
import app.moment.MomentInfo
import app.ui2.getThemeColor
import paging.BaseResponse

/**
 * 评论UI Presenter
 */
class CommentPresenter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val commonList: CommentListView
) {

    /**
     * These lines are handed to the loader through setEmptyMessages in build.
     */
    val tips: List<String> = listOf(
            "1楼空缺中...\n\n自古一楼多人才\n(^▽^)丿",
            "1楼空缺中...\n\n哇，沙发就等你啦\n(๑•\u0300ㅂ•\u0301)و✧",
            "1楼空缺中...\n\n发言帮楼主加热度\n(￣▽￣)丿",
            "1楼空缺中...\n\n评论与火箭，帖子顶上天\n(￣▽￣)～■",
            "1楼空缺中...\n\n才华横溢，评论等你 ...\n(*￣０￣)ノ")
    private val resources: Resources = context.resources
    /**
     * This single draft is shared by the item click handler, the input dialog and submitComment,
     * and it also supplies the target id and type for every list request.
     */
    private val commentData: CommentDraft = CommentDraft()
    private val commentActions: CommentActions = CommentActions(lifecycleScope)
    private val commentRepository: CommentRepository = CommentRepository(lifecycleScope)
    private var commentList: CursorPagedListLoader<CommentListRequest, CommentInfo>? = null

    /**
     * 评论监听
     */
    private var callback: CommentItemCallback? = null
    /**
     * Copies the clicked comment into the draft before forwarding it. The adapter receives this
     * handler only if setCallback was called before build.
     */
    private val commentListener: CommentItemCallback = CommentItemCallback { comment: CommentInfo ->
        commentData.fillFromReply(comment)
        if (callback != null) {
            callback!!.onItemClick(comment)
        }
    }

    private var useLocalComment = false

    private var addHeadView = false

    private var addFooterView = false
    private var onListener: CursorResultListener<CommentInfo>? = null
    private var commentId = "0"
    private var authorId = 0L

    private fun submitComment() {
        // On success the draft text is cleared, a toast is shown and the list reloads. On failure
        // only the error message is toasted and the text stays in the draft, so the next
        // showCommentDialog prefills it.
        commentRepository.addComment(commentData.toCommentData(), {
            commentData.comment = ""
            val str =
                resources.getString(com.soltetia.jss.R.string.comment_success)
            showToast(str)
            dismissCommentDialog()
        }, ::showToast)
    }

    fun dismissCommentDialog() {
        // Only reloads the list, and does nothing before build has created the loader.
        commentList?.load()
    }

    fun addComment(reply: CommentInfo) {
        commentData.fillFromReply(reply)
    }

    fun bindMoment(moment: MomentInfo) {
        // Overwrites any reply ids left by fillFromReply with "0", the same value commentId starts
        // with, and points the target at the moment.
        commentData.repliedId = "0"
        commentData.repliedRootId = "0"
        commentData.targetId = moment.id
        commentData.targetName = moment.content
    }

    /**
     * Reads useLocalComment, callback, authorId, onListener, addHeadView and addFooterView only
     * here, so their setters must run before build; a later call does not change this loader.
     */
    fun build(): CommentPresenter {
        val commentAdapter = if (useLocalComment) {
            CommentAdapter(
                commentActions,
                commentRepository,
                if (callback != null) commentListener else null
            )
        } else {
            CommentAdapter2(
                commentActions,
                commentRepository,
                if (callback != null) commentListener else null
            ).apply { authorId = this@CommentPresenter.authorId }
        }
        val builder: CursorPagedListLoader<CommentListRequest, CommentInfo> =
            CursorPagedListLoader<CommentListRequest, CommentInfo>(
                lifecycleScope,
                commonList,
                commentAdapter,
                { CommentListRequest(commentData.targetId, commentData.type, commentId) },
                CommentApi.api::listComments
            ).setEmptyMessages(tips).setup()
        val rootView: View = commonList.root
        val loaderBuilder =
            builder.setBackground(rootView.getThemeColor(com.soltetia.jss.R.color.white))
        commentList = loaderBuilder
        if (onListener != null) {
            commentList!!.setListener(onListener!!)
        }
        if (addHeadView) {
            commentList?.setProcessor(object : CursorResultProcessor<CommentInfo> {
                override suspend fun process(result: BaseResponse<CommentInfo>): PagingSource.LoadResult.Page<String, CommentInfo> {
                    // Statuses are synced through the repository before the list becomes a page.
                    val statuses = commentRepository.syncStatuses(result.data.list)
                    return PagingSource.LoadResult.Page(
                        statuses,
                        if (result.data.previousPageId != "-1") result.data.previousPageId else null,
                        if (result.data.nextPageId != "-1") result.data.nextPageId else null
                    )

                }

            })
        }
        if (addFooterView) {
            commentList?.withRetry()
        }
        return this
    }

    fun showCommentDialog() {
        // The dialog casts its context to Activity, so the tracker's current activity is used
        // instead of this presenter's context.
        val activity: Activity = ActivityTracker.getInstance().currentActivity
        val commentInputDialog = CommentInputDialog(activity)
        // setText runs before setListener, so the prefill does not echo back through
        // onInputChanged.
        commentInputDialog.setText(commentData.comment)
            .setTitle(commentData.repliedUser + "：")
            .setReplyQuote(commentData.repliedQuote)
            .setListener(object : DialogCallback {
                override fun onInputChanged(dialog: BaseDialog, text: String) {
                    // Dismissing without posting never clears the draft, so the typed text is
                    // offered again on the next open.
                    commentData.comment = text
                }

                override fun onSubmit(dialog: BaseDialog) {
                    submitComment()
                }
            })
            .show()
    }

    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun release() {
        // Does nothing if build was never called.
        if (commentList != null) {
            commentList!!.cancelLoad()
        }
    }

    // start 各种设置
    fun withFooter(): CommentPresenter {
        // Like the other setters down to setTopicId, this returns the presenter for chaining; the
        // flag takes effect only if build runs afterwards.
        this.addFooterView = true
        return this
    }

    fun setCallback(callback: CommentItemCallback): CommentPresenter {
        this.callback = callback
        return this
    }

    fun setOrder(type: Int): CommentPresenter {
        commentData.type = type
        return this
    }

    fun withLocalData(): CommentPresenter {
        this.useLocalComment = true
        return this
    }

    fun setListener(onListener: CursorResultListener<CommentInfo>): CommentPresenter {
        this.onListener = onListener
        return this
    }

    fun setId(id: String): CommentPresenter {
        this.commentId = id
        return this
    }

    fun setAuthorId(authorId: Long): CommentPresenter {
        this.authorId = authorId
        return this
    }

    fun withHeader(): CommentPresenter {
        this.addHeadView = true
        return this
    }


    fun setTopicId(topicId: String): CommentPresenter {
        // Writes the same target id that bindMoment sets, so whichever runs last decides what
        // later list requests and new comments point at.
        commentData.targetId = topicId
        return this
    }
}
