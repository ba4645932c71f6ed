/*
 * Binds one CommentInfo into a CommentItemBinding2 and turns taps on it into page navigation, a
 * like request, expand or collapse of the text, and a long-press action menu. bind stores the item
 * as the binding's attachment, and every handler reads it back at tap time and returns early while
 * it is null, so bind must run before any tap can act. Replies are drawn by inflating a fresh
 * binding for each sub comment, copying pinned state, authorId and itemCallback from the parent,
 * and binding it through a new holder of this class, so deeper replies nest the same way. Likes go
 * through CommentActions and update the tapped view in place, while delete and report go through
 * CommentRepository.
 */
package app.comment3

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.contextmenu.ActionDialog
import app.contextmenu.ContextMenuItem as ActionItem
import app.databinding.CommentItemBinding2
import app.dialog.AlertDialogBuilder
import app.dialog.BaseDialog
import app.gallery.JsonUtils
import app.login.MemberInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import feedback.ReportDialog
import swipe.navigate

class CommentViewHolder2(
    private val binding: CommentItemBinding2,
    private val likeApiHelper: CommentActions,
    private val commentApiHelper: CommentRepository
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set once per holder and read the current attachment when tapped, so rebinding
     * a recycled holder needs no re-wiring.
     */
    init {
        // The binding sets onTopicClick on the avatar and nickname, onLikeClick on "view more",
        // onReplyClick on the like text, onLocationClick on the content and onShareClick on
        // "more replies".
        binding.onTopicClick = DebouncedClickListener({ onAvatarClick(it) })
        binding.onLikeClick = DebouncedClickListener({ onExpandClick(it) })
        binding.onShareClick = DebouncedClickListener({ onReplyClick(it) })
        binding.onReplyClick = DebouncedClickListener({ onLikeClick(it) })
        binding.onLocationClick = DebouncedClickListener({ onCommentClick(it) })
        binding.setOnMoreClick(DebouncedClickListener({ onContentClick(it) }))
        // onLongPress always returns true, so the long press is consumed and no click follows it.
        binding.contentText.setOnLongClickListener { onLongPress(it) }
    }

    fun onAvatarClick(view: View) {
        val comment = binding.attachment ?: return
        // Members with an id of 0 or below get no profile page, and the tap does nothing.
        if (comment.member.id > 0) {
            ARouter.getInstance().build("/user/detail")
                .withLong("user_id", comment.member.id)
                .withString("user_name", comment.member.nickname)
                .withString("user_avatar", comment.member.avatar)
                .navigate()
        }
    }

    fun onExpandClick(view: View) {
        // Only a maxLines of exactly 4 counts as collapsed. A pinned item bound with 1000 lines
        // therefore collapses on the first tap, to 4 lines and the "view more" text.
        if (binding.contentText.maxLines == 4) {
            binding.viewMore.text = binding.root.resources.getString(R.string.view_less)
            binding.contentText.maxLines = 1000
        } else {
            binding.viewMore.text = binding.root.resources.getString(R.string.view_more)
            binding.contentText.maxLines = 4
        }
    }

    fun onLongPress(view: View): Boolean {
        // Returns true even with no attachment, so an unbound long press is still consumed.
        val comment = binding.attachment ?: return true
        showActionMenu(comment)
        return true
    }

    fun onCommentClick(view: View) {
        // When set, itemCallback must be a CommentItemCallback, or the cast throws
        // ClassCastException.
        val comment = binding.attachment ?: return
        // A bound callback takes over the click; otherwise open the detail page
        if (binding.itemCallback != null) {
            (binding.itemCallback as CommentItemCallback).onItemClick(comment)
        } else {
            ARouter.getInstance()
                .build("/comment/detail")
                .withString("comment_info", JsonUtils.objectToJson(comment))
                .navigate()
        }
    }

    fun onReplyClick(view: View) {
        val comment = binding.attachment ?: return
        ARouter.getInstance().build("/comment/detail")
            .withString("comment_info", JsonUtils.objectToJson(comment))
            .navigate()
    }

    fun onLikeClick(view: View) {
        val comment = binding.attachment ?: return
        // The views are updated only in onSuccess, from the returned comment: the icon from
        // hasLike and the count from zanCnt.
        likeApiHelper.likeComment(
            comment,
            onSuccess = { updatedComment ->
                val iconRes =
                    if (updatedComment.hasLike) R.drawable.ic_zan_filled else R.drawable.ic_zan
                val drawable =
                    ResourcesCompat.getDrawable(view.resources, iconRes, view.context.theme)
                when (view) {
                    is TextView -> {
                        view.text = updatedComment.zanCnt.toString()
                        // setCompoundDrawables draws nothing without bounds, so the intrinsic size
                        // is applied first. If the drawable failed to load, the right-hand
                        // drawable is cleared.
                        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        view.setCompoundDrawables(null, null, drawable, null)
                    }

                    else -> view.takeIf { it.id == R.id.zan_group }?.let {
                        val zanCount = it.findViewById<TextView>(R.id.zan_count)
                        val zanIcon = it.findViewById<ImageView>(R.id.zan_icon)
                        zanCount.text = updatedComment.zanCnt.toString()
                        zanIcon.setImageDrawable(drawable)
                    }
                }
            },
            onFail = { msg ->
                Toast.makeText(binding.root.context, msg, Toast.LENGTH_SHORT).show()
            }
        )
    }

    fun onContentClick(view: View) {
        val comment = binding.attachment ?: return
        ARouter.getInstance().build("/comment/detail")
            .withString("comment_info", JsonUtils.objectToJson(comment))
            .navigate()
    }

    fun bind(item: CommentInfo) {
        binding.attachment = item
        // Binding updates are applied now, so contentText already holds this item's text before
        // maxLines is set and the post below measures it.
        binding.executePendingBindings()
        // A recycled holder may still be expanded, so start collapsed again
        binding.contentText.maxLines = if (binding.isPinned()) 1000 else 4
        binding.viewMore.text = binding.root.resources.getString(R.string.view_more)
        // Show the "view more" toggle only when the text got truncated
        binding.contentText.post {
            // The check runs after layout. If the TextView has no layout yet, the null result
            // turns into the string "null", which differs from the text, so the toggle is shown.
            binding.viewMore.visibility =
                if (binding.contentText.layout?.text.toString() == binding.contentText.text.toString())
                    View.GONE
                else
                    View.VISIBLE
        }
        // Replies are rebuilt on every bind, and none are reused from the previous item.
        bindSubComments(item)
    }

    private fun bindSubComments(comment: CommentInfo) {
        // Clears replies left by the previous item in a recycled holder. A null subComments list
        // leaves the container empty.
        binding.actionsLayout.removeAllViews()
        comment.subComments?.forEach { subComment ->
            val subBinding = CommentItemBinding2.inflate(LayoutInflater.from(binding.root.context))
            // Replies drop the padding and use the small avatar size for both width and height.
            subBinding.root.setPadding(0, 0, 0, 0)
            subBinding.avatarImage.layoutParams.width =
                subBinding.root.resources.getDimensionPixelSize(R.dimen.comment_user_avatar_width_small)
            subBinding.avatarImage.layoutParams.height =
                subBinding.root.resources.getDimensionPixelSize(R.dimen.comment_user_avatar_width_small)
            subBinding.setPinned(binding.isPinned())
            subBinding.highlighted = true
            subBinding.authorId = binding.authorId
            subBinding.itemCallback = binding.itemCallback
            // This holder is created only to run bind and wire listeners for the reply. Its
            // listeners keep it alive as long as the reply's views.
            CommentViewHolder2(subBinding, likeApiHelper, commentApiHelper).bind(subComment)
            binding.actionsLayout.addView(subBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun copyToClipboard(text: String) {
        val clipboard =
            ContextCompat.getSystemService(binding.root.context, ClipboardManager::class.java)
        clipboard?.setPrimaryClip(ClipData.newPlainText("", text))
    }

    // Own comments can be deleted, others only reported
    private fun showActionMenu(comment: CommentInfo) {
        // The menu always has three entries: copy, then delete or report, then cancel. Cancel
        // matches no branch in handleMenuItem, so choosing it triggers no action.
        val items = mutableListOf<ActionItem>().apply {
            add(
                ActionItem(
                    R.string.action_copy_content,
                    binding.root.resources.getString(R.string.action_copy_content)
                )
            )
            add(
                if (comment.member.id == MemberInfoManager.getInstance().id)
                    ActionItem(
                        R.string.action_delete,
                        binding.root.resources.getString(R.string.action_delete)
                    )
                else
                    ActionItem(
                        R.string.action_report,
                        binding.root.resources.getString(R.string.action_report)
                    )
            )
            add(
                ActionItem(
                    R.string.cancel,
                    binding.root.resources.getString(R.string.cancel)
                )
            )
        }
        ActionDialog(binding.root.context, items) { item -> handleMenuItem(comment, item) }.show()
    }

    // Handle menu item selection
    private fun handleMenuItem(comment: CommentInfo, item: ActionItem) {
        // Menu item ids are the same string resource ids used for their labels, so matching on
        // them picks the action.
        when (item.id) {
            R.string.action_copy_content -> {
                copyToClipboard(comment.comment)
                showToast("已复制")
            }

            R.string.action_delete -> {
                // Deletion starts only from the confirm button's onCommitClick. Dismissing the
                // dialog in any other way deletes nothing.
                AlertDialogBuilder(binding.root.context)
                    .setTitleText("删除").setMessageText("确定要删除这条评论吗？")
                    .setDialogListener(object : AlertDialogBuilder.SimpleDialogListener() {
                        override fun onCommitClick(v: View?, dialog: BaseDialog?) {
                            deleteComment(comment, dialog)
                        }
                    })
                    .showDialog()
            }

            R.string.action_report -> {
                // The report dialog runs its work in the repository's lifecycleScope, so that work
                // is tied to the repository's lifecycle rather than to this holder.
                val reportDialog = ReportDialog(binding.root.context, commentApiHelper.lifecycleScope)
                reportDialog.setCommentSource(comment)
                reportDialog.show()
            }
        }
    }

    private fun deleteComment(
        comment: CommentInfo,
        dialog: BaseDialog?
    ) {
        // Both outcomes only show a toast. This holder does not remove the comment from the list
        // or from its parent's replies.
        commentApiHelper.deleteComment(
            commentId = comment.id,
            success = { showToast("已删除") },
            fail = ::showToast
        )
    }

    /**
     * Passed as the fail callback by reference, so its single String parameter must match that
     * callback's signature.
     */
    fun showToast(msg: String) =
        Toast.makeText(binding.root.context, msg, Toast.LENGTH_SHORT).show()
}
