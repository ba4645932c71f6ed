/*
 * Binds one ranked comment row in a RecyclerView and routes each of its click targets. These are
 * the author profile, reply, thread and detail pages, liking, image preview, expanding the text,
 * the target drama or dorbelio, and a more menu with report, delete, share and copy. Every handler
 * is debounced. Most of them read the comment from binding.commentInfo, which bind sets, and
 * return early while it is null. Navigation goes through ARouter, with the comment or target
 * serialized to JSON. bind also collapses the text, decides after layout whether the expand link
 * shows, and inflates nested sub-comment rows into likeLayout.
 */
package app.comment3

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.jss.R
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.databinding.CommentItemBinding2
import app.databinding.CommentItemRankBinding
import app.dialog.AlertDialogBuilder
import swipe.navigate
import app.dialog.BaseDialog
import app.drama.DramaInfo
import app.gallery.JsonUtils
import app.house.DorbeLioInfo
import app.login.MemberInfoManager
import app.profile.MoreMenuDialog
import com.alibaba.android.arouter.launcher.ARouter
import app.share.ShareHelper
import feedback.ReportDialog

class CommentViewHolder(
    private val binding: CommentItemRankBinding,
    private val likeApiHelper: CommentActions,
    private val commentApiHelper: CommentRepository,
    private val compactMode: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // compactMode is passed to the layout as its anonymous flag.
        binding.isAnonymous = compactMode
        // The layout's variable names differ from the actions wired to them. Like runs
        // onReplyClick, want opens the thread, share likes the comment, more previews images, and
        // play opens the detail page.
        binding.onHeaderClick = DebouncedClickListener(::openUserProfile)
        binding.onLikeClick = DebouncedClickListener(::onReplyClick)
        binding.onWantClick = DebouncedClickListener(::openCommentThread)
        binding.onShareClick = DebouncedClickListener(::likeComment)
        binding.onMoreClick = DebouncedClickListener(::previewImage)
        binding.onPlayClick = DebouncedClickListener(::openCommentDetail)
        binding.onFooterClick = DebouncedClickListener(::toggleExpand)
        binding.onItemClick = DebouncedClickListener(::openContentDetail)
        binding.setOnDetailClick(DebouncedClickListener(::showMoreMenu))
    }

    private fun openUserProfile(view: View) {
        binding.commentInfo?.let { comment ->
            if (comment.member.id > 0) {
                ARouter.getInstance().build("/user/detail")
                    .withLong("user_id", comment.member.id)
                    .withString("user_name", comment.member.nickname)
                    .withString("user_avatar", comment.member.avatar)
                    .navigate()
            }
        }
    }

    fun confirmDelete(comment: CommentInfo, alertDialog: BaseDialog) {
        // Forwards straight to deleteComment.
        deleteComment(comment, alertDialog)
    }

    private fun onMenuItemSelected(item: Int) {
        binding.commentInfo?.let { comment ->
            when (item) {
                R.id.item_report -> {
                    // The report dialog runs on the repository's lifecycle scope and is seeded
                    // with this comment.
                    ReportDialog(binding.root.context, commentApiHelper.lifecycleScope)
                        .apply {
                            setCommentSource(comment)
                            show()
                        }
                }

                R.id.item_delete -> {
                    // Deletion waits for the user to confirm in the alert. The positive button is
                    // given this holder and the comment.
                    AlertDialogBuilder(binding.root.context)
                        .setTitle("删除")
                        .setMessage("确定要删除这条评论吗？")
                        .setPositiveButton(DeleteConfirmListener(this, comment))
                        .show()
                }

                R.id.item_wechat -> {
                    // The two share items differ only in the boolean passed to shareComment.
                    ShareHelper.shareComment(comment, false)
                }

                R.id.item_wechat_circle -> {
                    ShareHelper.shareComment(comment, true)
                }

                R.id.item_link -> {
                    // The share text built for the comment is copied, and a short toast confirms
                    // the copy.
                    val linkText = ShareHelper.buildText(comment)
                    ShareHelper.copyToClipboard(linkText)
                    showToast("已复制")
                }
            }
        }
    }

    private fun deleteComment(comment: CommentInfo, alertDialog: BaseDialog) {
        // On success a short toast confirms the deletion. On failure the error message is shown
        // the same way.
        commentApiHelper.deleteComment(
            comment.id,
            { showToast("已删除") },
            ::showToast
        )
    }

    private fun showMoreMenu(view: View) {
        val moreMenu = MoreMenuDialog(binding.root.context)
        binding.commentInfo?.let { comment ->
            moreMenu.setItemDeleteVisible(comment.member.id == MemberInfoManager.getInstance().id)
            moreMenu.setItemReportVisible(comment.member.id != MemberInfoManager.getInstance().id)
        }
        moreMenu.setCallback(::onMenuItemSelected)
        moreMenu.show()
    }

    private fun showToast(message: String) {
        Toast.makeText(binding.root.context, message, Toast.LENGTH_SHORT).show()
    }

    private fun openCommentDetail(view: View) {
        val comment = binding.commentInfo ?: return
        // The whole comment travels to the detail page as one JSON string.
        val json = JsonUtils.objectToJson(comment)
        ARouter.getInstance().build("/comment/detail")
            .withString("comment_info", json)
            .navigate()
    }

    private fun toggleExpand(view: View) {
        // A maxLines value of 4 is the collapsed state, and any other value counts as expanded.
        // For example, a row at 4 goes to 1000 lines with the view_less text. Tapping again
        // returns it to 4 with view_more.
        if (!binding.nickname.maxLines.equals(4)) {
            binding.viewMore.text = binding.root.resources.getString(R.string.view_more)
            binding.nickname.maxLines = 4
        } else {
            binding.viewMore.text = binding.root.resources.getString(R.string.view_less)
            binding.nickname.maxLines = 1000
        }
    }

    private fun openContentDetail(view: View) {
        val comment = binding.commentInfo ?: return
        // Type 1 opens a drama and type 2 opens a dorbelio. Any other type does nothing. The cover
        // is left empty because the comment holds only the target's id and name.
        when (comment.type) {
            1 -> {
                val dramaInfo = DramaInfo(
                    id = comment.targetId,
                    name = comment.targetName,
                    coverUrl = ""
                )
                val json = JsonUtils.objectToJson(dramaInfo)
                ARouter.getInstance().build("/drama/detail")
                    .withString("drama_info", json)
                    .navigate()
            }

            2 -> {
                val dorbelioInfo = DorbeLioInfo(
                    id = comment.targetId,
                    name = comment.targetName,
                    coverUrl = ""
                )
                val json = JsonUtils.objectToJson(dorbelioInfo)
                ARouter.getInstance().build("/dorbelio/detail")
                    .withString("dorbelio_info", json)
                    .navigate()
            }
        }
    }

    private fun updateViewMoreVisibility(binding: CommentItemRankBinding) {
        val text = binding.viewMore
        // The laid-out text differs from the full text when lines were cut off. If there is no
        // layout yet, the safe call yields null, whose string "null" also counts as different.
        if (binding.nickname.layout?.text.toString() != binding.nickname.text.toString()) {
            //有省略文字
            text.visibility = View.VISIBLE
        } else {
            text.visibility = View.GONE
        }
    }

    private fun onReplyClick(view: View) {
        val comment = binding.commentInfo ?: return
        val userInfo = binding.itemCallback
        // When an item callback is set, the tap is handed to it as a CommentItemCallback.
        // Otherwise the comment's detail page opens.
        if (userInfo != null) {
            (userInfo as CommentItemCallback).onItemClick(comment)
        } else {
            val json = JsonUtils.objectToJson(comment)
            ARouter.getInstance().build("/comment/detail")
                .withString("comment_info", json)
                .navigate()
        }
    }

    private fun openCommentThread(view: View) {
        val comment = binding.commentInfo ?: return
        val json = JsonUtils.objectToJson(comment)
        ARouter.getInstance().build("/comment/detail")
            .withString("comment_info", json)
            .navigate()
    }

    private fun likeComment(view: View) {
        binding.commentInfo?.let { comment ->
            likeApiHelper.likeComment(
                comment,
                { likedComment ->
                    val res =
                        if (likedComment.hasLike) {
                            R.drawable.ic_zan_filled
                        } else {
                            R.drawable.ic_zan
                        }
                    val zanIcon = ResourcesCompat.getDrawable(
                        view.resources, res, view.context.theme
                    )
                    // The icon is updated the same way as the moment like in CommentReplyDialog,
                    // but with the zan count and zan icons.
                    when (view) {
                        is TextView -> {
                            view.text = likedComment.zanCnt.toString()
                            // The icon needs bounds for setCompoundDrawables to draw it, so it
                            // gets its intrinsic size.
                            zanIcon?.setBounds(
                                0,
                                0,
                                zanIcon.intrinsicWidth,
                                zanIcon.intrinsicHeight
                            )
                            view.setCompoundDrawables(zanIcon, null, null, null)
                        }

                        else -> {
                            if (view.id == R.id.zan_group) {
                                val text = view.findViewById<TextView>(R.id.zan_count)
                                val icon = view.findViewById<ImageView>(R.id.zan_icon)
                                text.text = likedComment.zanCnt.toString()
                                icon.setImageDrawable(zanIcon)
                            }
                        }
                    }
                },
                ::showToast
            )
        }
    }

    private fun previewImage(view: View) {
        val comment = binding.commentInfo ?: return
        // pics must be non-null whenever an image is tapped. The full list is copied into an
        // ArrayList for the route extra.
        val pics = comment.pics!!
        val images = ArrayList<String>(pics)
        // Maps the tapped image to the start index. With exactly 4 pictures, image_2_1 and
        // image_2_2 map to 2 and 3. With any other count they map to 3 and 4. Unlisted views, such
        // as the first image, start at 0.
        val index = when (view.id) {
            R.id.image_1_2 -> 1
            R.id.image_1_3 -> 2
            R.id.image_2_1 -> if (pics.size == 4) 2 else 3
            R.id.image_2_2 -> if (pics.size == 4) 3 else 4
            R.id.image_2_3 -> 5
            else -> 0
        }
        ARouter.getInstance().build("/image/preview")
            .withStringArrayList("image_preview_list", images)
            .withInt("image_preview_index", index)
            .navigate()
    }

    fun bind(comment: CommentInfo) {
        binding.commentInfo = comment
        // Bindings run at once so the new text is set before maxLines is reset and before the post
        // below measures it.
        binding.executePendingBindings()
        // A recycled holder may still be expanded, so start collapsed again
        binding.nickname.maxLines = 4
        binding.viewMore.text = binding.root.resources.getString(R.string.view_more)
        // Posted so the check runs after the TextView has laid out the new text.
        binding.nickname.post {
            updateViewMoreVisibility(binding)
        }
        // Sub-comments are rendered only when hasLiked is false.
        if (!binding.hasLiked) {
            renderSubComments(comment)
        }
    }

    private fun renderSubComments(comment: CommentInfo) {
        // Cleared first so a recycled row does not keep the previous comment's sub-rows. A null
        // sub-comment list leaves it empty.
        binding.likeLayout.removeAllViews()
        val subComments = comment.subComments
        if (subComments != null) {
            val inflater = LayoutInflater.from(binding.root.context)
            subComments.forEach { commentInfo ->
                val subBinding = CommentItemBinding2.inflate(inflater)
                var view: View = subBinding.root
                // Sub-rows drop their padding and use the small avatar size for both width and
                // height.
                view.setPadding(0, 0, 0, 0)
                subBinding.avatarImage.layoutParams.width = subBinding.root.resources
                    .getDimensionPixelSize(R.dimen.comment_user_avatar_width_small)
                subBinding.avatarImage.layoutParams.height = subBinding.root.resources
                    .getDimensionPixelSize(R.dimen.comment_user_avatar_width_small)
                // Each sub-row takes the parent's hasLiked as its pinned flag and is always
                // highlighted. It also shares the parent's author id and item callback.
                subBinding.setPinned(binding.hasLiked)
                subBinding.highlighted = true
                subBinding.authorId = binding.authorId
                subBinding.itemCallback = binding.itemCallback
                // A separate holder binds each sub-row. The holder itself is not kept, only what
                // it sets on subBinding.
                CommentViewHolder2(
                    subBinding, likeApiHelper, commentApiHelper
                ).bind(commentInfo)
                view = subBinding.root
                // Each sub-row fills the width and wraps its height inside likeLayout.
                binding.likeLayout.addView(
                    view, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

}
