/*
 * Shows one message row and routes its five click targets. bind stores the item in the data
 * binding and sets a notice text chosen from the message type and target type. The click handlers
 * read that stored item at click time, so they return early when nothing is bound. Avatar, reply
 * and detail clicks open a user, comment or moment screen through router paths. The like row opens
 * a reply dialog whose text lives in a CommentDraft that submitComment reads. The zan click sends
 * a like request and sets the icon from the returned state.
 */
package app.comment.ui

import com.alibaba.android.arouter.launcher.ARouter
import activitytracker.ActivityTracker
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.comment3.CommentDraft
import app.comment3.CommentInputDialog
import app.comment3.CommentRepository
import app.comment3.DialogCallback
import app.databinding.MessageItemBinding
import app.gallery.JsonUtils
import app.moment.MomentInfo
import androidx.core.content.res.ResourcesCompat
import com.soltetia.jss.R
import androidx.lifecycle.LifecycleCoroutineScope
import member.MemberInfo
import message.model.MessageInfo
import app.dialog.BaseDialog
import swipe.NavigationHelper

class CommentViewHolder(val binding: MessageItemBinding, private val lifecycleScope: LifecycleCoroutineScope) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The draft belongs to this holder, not to one item, so it survives rebinding unless the fill
     * calls overwrite it. Within this class its text is reset only after a successful submit.
     */
    private val inputState = CommentDraft()

    private val likeHelper = CommentActions(lifecycleScope)
    private val dialogHelper = CommentRepository(lifecycleScope)

    init {
        // Each handler is installed once per holder and reads binding.data when clicked, so a
        // recycled holder acts on whatever item is bound now.
        binding.avatarClickListener = DebouncedClickListener { onAvatarClick(it) }
        binding.replyClickListener = DebouncedClickListener { onReplyClick(it) }
        binding.detailClickListener = DebouncedClickListener { onDetailClick(it) }
        binding.likeClickListener = DebouncedClickListener { onLikeClick(it) }
        binding.zanClickListener = DebouncedClickListener { onZanClick(it) }
    }

    private fun onAvatarClick(v: View) {
        binding.data?.let {
            // The user screen gets the member's id, nickname and avatar as separate extras.
            val postcard = ARouter.getInstance().build("/user/detail")
                .withLong("user_id", it.member.id)
                .withString("user_name", it.member.nickname)
                .withString("user_avatar", it.member.avatar)
            NavigationHelper.navigate(postcard)
        }
    }

    private fun onReplyClick(v: View) {
        val item = binding.data ?: return

        val targetRootId: String

        // Comments open their root comment. Likes with target type 1 open the comment detail.
        // Likes with target type 2 open a moment, using targetRootId as the moment id. For
        // example, a create_like with type 2 and root "m1" opens /moment/detail for "m1". Every
        // other case does nothing.
        if (item.type == "create_comment") {
            targetRootId = item.commentDetail!!.commentRootId
        } else if (item.type == "create_like") {
            val target = item.likeDetail?.targetType ?: return
            if (target == 1) {
                targetRootId = item.likeDetail!!.targetRootId
            } else if (target == 2) {
                openMomentDetail(item.likeDetail!!.targetRootId)
                return
            } else {
                return
            }
        } else {
            return
        }

        openCommentDetail(targetRootId)
    }

    /**
     * This differs from the reply click only for comments. Target types 1 and 2 open the root
     * comment, while type 3 opens the moment named by targetId rather than the root id.
     */
    private fun onDetailClick(v: View) {
        val item = binding.data ?: return
        val targetRootId: String
        // This is null when the detail object is missing, and null falls through to the early
        // return.
        val targetType: Int?

        if (item.type == "create_comment") {
            targetType = item.commentDetail?.targetType
            if (targetType == 1 || targetType == 2) {
                targetRootId = item.commentDetail!!.commentRootId
            } else if (targetType == 3) {
                openMomentDetail(item.commentDetail!!.targetId)
                return
            } else {
                return
            }
        } else if (item.type == "create_like") {
            targetType = item.likeDetail?.targetType
            if (targetType == 1) {
                targetRootId = item.likeDetail!!.targetRootId
            } else if (targetType == 2) {
                openMomentDetail(item.likeDetail!!.targetRootId)
                return
            } else {
                return
            }
        } else {
            return
        }

        openCommentDetail(targetRootId)
    }

    /**
     * This opens the reply dialog rather than sending a like. Both fill calls must run before
     * showInputDialog, because it reads repliedUser and repliedQuote from the draft. The member
     * may be null.
     */
    private fun onLikeClick(v: View) {
        val member = binding.data?.member
        val commentInfo = binding.data?.commentDetail ?: return

        inputState.fillFromRecord(commentInfo)
        inputState.fillFromRecordAndUser(commentInfo, member)
        showInputDialog()
    }

    /**
     * On success the icon follows record.hasLike. A TextView gets the icon as its left compound
     * drawable. The zan_group container gets it on its zan_icon child. Any other view is left
     * unchanged. On failure the helper's message is shown as a toast.
     */
    private fun onZanClick(v: View) {
        val item = binding.data ?: return
        likeHelper.likeFeedComment(
            comment = item.commentDetail!!,
            onSuccess = { record ->
                val resources = v.resources
                val iconRes = if (record.hasLike) R.drawable.ic_zan_filled else R.drawable.ic_zan
                // 动态加载图标
                val icon = ResourcesCompat.getDrawable(resources, iconRes, v.context.theme)
                if (v is TextView) {
                    // setCompoundDrawables draws nothing unless bounds are set, so the drawable's
                    // intrinsic size is applied first.
                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    v.setCompoundDrawables(icon, null, null, null)

                } else if (v.id == R.id.zan_group) {
                    val zanIcon = v.findViewById<ImageView>(R.id.zan_icon)
                    zanIcon.setImageDrawable(icon)
                }
            },
            onFail = { msg ->
                Toast.makeText(binding.root.context, msg, Toast.LENGTH_SHORT).show()
            }
        )
    }

    fun bind(item: MessageInfo) {
        binding.data = item
        binding.contentText.text = buildNoticeText(item)
        // Flushing the binding now makes the row show the new item before RecyclerView lays it
        // out, rather than the recycled one.
        binding.executePendingBindings()
    }

    /**
     * For create_comment, target types 1 and 2 give fixed reply texts. Type 3 picks between two
     * texts depending on whether repliedType is "comment". Any other type gives a generic reply
     * text. For create_like, the text depends on whether the target type is 1, 2 or neither.
     * Unknown message types produce an empty string.
     */
    private fun buildNoticeText(item: MessageInfo): String {
        val notice: String

        if (item.type == "create_comment") {
            val targetType = item.commentDetail?.targetType

            if (targetType == 1) notice = "回复了你的剧本评论"
            else if (targetType == 2) notice = "回复了你的门店评论"
            else if (targetType == 3) {
                val repliedType = item.commentDetail!!.repliedType

                if (repliedType == "comment") notice = "回复了你的动态评论"
                else notice = "回复了你的动态"

            } else {
                notice = "回复了你"
            }
        } else if (item.type == "create_like") {
            val targetType = item.likeDetail?.targetType

            if (targetType == 1) notice = "赞了你的评论"
            else if (targetType == 2) notice = "赞了你的动态"
            else notice = "赞了你"

        } else {
            notice = ""
        }

        return notice
    }

    private fun openCommentDetail(id: String) {
        // Only the id is meaningful here. The member is an empty MemberInfo, and the object
        // travels as JSON under "comment_info".
        val commentInfo = CommentInfo(id = id, member = MemberInfo())

        val postcard = ARouter.getInstance().build("/comment/detail")
            .withString("comment_info", JsonUtils.objectToJson(commentInfo))

        NavigationHelper.navigate(postcard)
    }

    private fun openMomentDetail(momentId: String) {
        // Same pattern as the comment route: just the id plus an empty member, serialised under
        // "moment_info".
        val momentInfo = MomentInfo(id = momentId, member = MemberInfo())

        val postcard = ARouter.getInstance().build("/moment/detail")
            .withString("moment_info", JsonUtils.objectToJson(momentInfo))

        NavigationHelper.navigate(postcard)
    }

    /**
     * The request is built from the current draft. Success clears the typed text and shows the
     * success string, while failure shows the message passed to fail.
     */
    private fun submitComment() {
        dialogHelper.addComment(
            request = inputState.toCommentData(),
            success = {
                inputState.comment = ""
                showToast(binding.root.resources.getString(R.string.comment_success))
            },
            fail = this::showToast
        )
    }

    private fun showInputDialog() {
        // The dialog attaches to the activity reported by ActivityTracker. The title is the
        // replied user followed by a full-width colon. Each keystroke is copied into the draft, so
        // reopening restores the unsent text. Submit only calls submitComment; nothing here
        // dismisses the dialog.
        CommentInputDialog(ActivityTracker.getInstance().currentActivity)
            .setText(inputState.comment)
            .setTitle(inputState.repliedUser + "：")
            .setReplyQuote(inputState.repliedQuote)
            .setListener(object : DialogCallback {
                override fun onInputChanged(dialog: BaseDialog, text: String) {
                    inputState.comment = text
                }

                override fun onSubmit(dialog: BaseDialog) {
                    submitComment()
                }
            })
            .show()
    }

    private fun showToast(text: String) {
        Toast.makeText(binding.root.context, text, Toast.LENGTH_SHORT).show()
    }
}
