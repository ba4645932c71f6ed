/*
 * Binds one comment to a data-bound post item row and turns taps on it into ARouter navigations or
 * a like request. Every handler reads the comment set by bind() at tap time, so a tap before any
 * bind does nothing because binding.item is null. The click hooks are wrapped in
 * DebouncedClickListener once in init, and detail pages receive the comment or its target
 * serialized to JSON by JsonUtils.
 */
package app.profile

import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.soltetia.jss.R

import app.login.MemberInfoManager
import app.comment2.CommentInfo
import androidx.core.content.res.ResourcesCompat
import app.databinding.PostItemBinding
import app.drama.DramaInfo
import app.house.DorbeLioInfo
import app.comment.CommentActions
import app.click.DebouncedClickListener
import swipe.navigate
import com.alibaba.android.arouter.launcher.ARouter
import app.gallery.JsonUtils

/**
 * 评论视图持有类
 */
class CommentViewHolder(
        val binding: PostItemBinding,
        val likeApiHelper: CommentActions
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Listeners are set once here rather than in bind(), since they read binding.item when
        // clicked and so follow whichever comment is bound at that moment.
        binding.setOnCommentClick(DebouncedClickListener(::onAvatarClick))
        binding.setOnShareClick(DebouncedClickListener(::onUserClick))
        binding.setOnAvatarClick(DebouncedClickListener(::onImagesClick))
        binding.setOnItemClick(DebouncedClickListener(::onReplyClick))
        binding.setOnLikeClick(DebouncedClickListener(::onCommentClick))
        binding.setOnReplyClick(DebouncedClickListener(::onLikeClick))
    }

    private fun onAvatarClick(view: View) {
        // Type 1 opens drama detail and type 2 opens dorbelio detail, each passed as JSON. Any other
        // type does nothing.
        binding.item?.let {
            when (it.type) {
                1 -> {
                    val item = DramaInfo(
                            id = it.targetId,
                            name = it.targetName,
                            coverUrl = it.targetCover
                    )
                    val postcard = ARouter.getInstance().build("/drama/detail")
                            .withString("drama_info", JsonUtils.objectToJson(item))
                    postcard.navigate()
                }
                2 -> {
                    val item = DorbeLioInfo(
                            id = it.targetId,
                            name = it.targetName,
                            coverUrl = it.targetCover
                    )
                    val postcard = ARouter.getInstance().build("/dorbelio/detail")
                            .withString("dorbelio_info", JsonUtils.objectToJson(item))
                    postcard.navigate()
                }
            }
        }
    }

    private fun onLikeClick(view: View) {
        binding.item?.let {
            // likeComment gets the comment and two callbacks: the first redraws this view, and the
            // trailing lambda shows the string it receives as a toast.
            likeApiHelper.likeComment(it, {
                if (view is TextView) {
                    val resId = if (it.hasLike) R.drawable.ic_zan_filled else R.drawable.ic_zan
                    val drawable = ResourcesCompat.getDrawable(view.resources, resId, view.context.theme)
                    view.setText(it.zanCnt.toString())
                    // setCompoundDrawables draws a drawable at whatever bounds it already has, so
                    // the intrinsic size is set first or the icon would be drawn at zero size.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    view.setCompoundDrawables(drawable, null, null, null)
                }
            }) {
                Toast.makeText(binding.root.context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onUserClick(view: View) {
        binding.item?.member?.let {
            // Ids of zero or less are skipped, so a member without a positive id opens no user
            // page.
            if (it.id > 0) {
                val postcard = ARouter.getInstance().build("/user/detail")
                        .withLong("user_id", it.id)
                        .withString("user_name", it.nickname)
                        .withString("user_avatar", it.avatar)
                postcard.navigate()
            }
        }
    }

    private fun onImagesClick(view: View) {
        binding.item?.let {
            // pics is copied into a new list, which is empty when pics is null; with no pictures
            // the target cover alone is previewed. Example: null pics and one cover URL give a
            // one-item preview list.
            val list = ArrayList(it.pics ?: emptyList())
            if (list.isEmpty()) {
                list.add(it.targetCover)
            }
            val postcard = ARouter.getInstance().build("/image/preview")
                    .withStringArrayList("image_preview_list", list)
            postcard.navigate()
        }
    }

    private fun onReplyClick(view: View) { // 点击回复
        binding.item?.let {
            // A reply inside a thread opens its root comment instead: a new CommentInfo carrying
            // only repliedRootId and the member copied from MemberInfoManager. The !! throws if
            // hasRepliedRoot() is true while repliedRootId is null.
            val item = if (it.hasRepliedRoot()) {
                val memberInfo = MemberInfoManager.getInstance().copyMemberInfo()
                CommentInfo(id = it.repliedRootId!!, member = memberInfo)
            } else it
            val postcard = ARouter.getInstance().build("/comment/detail")
                    .withString("comment_info", JsonUtils.objectToJson(item))
            postcard.navigate()
        }
    }

    private fun onCommentClick(view: View) {
        binding.item?.let { // 点击评论
            val postcard = ARouter.getInstance().build("/comment/detail")
                    .withString("comment_info", JsonUtils.objectToJson(it))
            postcard.navigate()
        }
    }

    fun bind(item: CommentInfo) {
        // executePendingBindings applies the new item immediately, so a recycled row does not keep
        // showing the previous comment until the next frame.
        binding.item = item
        binding.executePendingBindings()
    }
}
