/*
 * Wires every click once, in init, against whichever moment was bound last, so the same listeners
 * serve each recycled item; clicks before the first bind do nothing. Navigation goes through
 * ARouter paths, with the moment, member or drama passed as extras. The more menu offers delete or
 * report by comparing the author's id with the current member's.
 */
package moment

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.databinding.MomentItemBinding
import app.gallery.JsonUtils
import app.login.MemberInfoManager
import app.moment.MomentInfo
import app.profile.MoreMenuDialog
import app.share.ShareHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import feedback.ReportDialog
import swipe.NavigationHelper

/**
 * One moment row: the author opens the member's page, the text and hot comment the moment, the
 * like icon likes or unlikes it; the more menu (also the share icon) shares the moment, deletes
 * one's own (a list refreshes, the detail screen closes) or reports another's.
 */
class MomentViewHolder(
    private val binding: MomentItemBinding,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.ViewHolder(binding.root) {

    private var moment: MomentInfo? = null

    init {
        binding.setShowActions(true)
        binding.setOnAvatarClick(DebouncedClickListener { moment?.let(::openMember) })
        binding.setOnContentClick(DebouncedClickListener { moment?.let(::openDetail) })
        binding.setOnCommentClick(DebouncedClickListener { moment?.let(::openDetail) })
        // Does nothing for a moment without a drama.
        binding.setOnDramaClick(DebouncedClickListener { moment?.drama?.let { d ->
            NavigationHelper.navigate(ARouter.getInstance().build("/drama/detail")
                .withString("drama_info", JsonUtils.objectToJson(d)))
        } })
        binding.setOnMoreClick(DebouncedClickListener { moment?.let(::showMoreMenu) })
        // Share opens the same more menu rather than sharing directly.
        binding.setOnShareClick(DebouncedClickListener { moment?.let(::showMoreMenu) })
        // Makes a new CommentActions on each tap. On success the row rebinds with the moment it
        // returns; on failure the message is toasted.
        binding.setOnLikeClick(DebouncedClickListener { moment?.let { CommentActions(lifecycleScope).likeMoment(it, ::bind, ::toast) } })
    }

    fun bind(item: MomentInfo) {
        moment = item
        // Setting both the field and the binding keeps clicks and drawing on the same item.
        binding.moment = item
        binding.executePendingBindings()
    }

    private fun openMember(m: MomentInfo) {
        NavigationHelper.navigate(ARouter.getInstance().build("/user/detail")
            .withLong("user_id", m.member.id)
            .withString("user_name", m.member.nickname)
            .withString("user_avatar", m.member.avatar))
    }

    private fun openDetail(m: MomentInfo) {
        NavigationHelper.navigate(ARouter.getInstance().build("/moment/detail")
            .withString("moment_info", JsonUtils.objectToJson(m)))
    }

    private fun showMoreMenu(m: MomentInfo) {
        val own = m.member.id == MemberInfoManager.getInstance().id
        MoreMenuDialog(binding.root.context).apply {
            setItemDeleteVisible(own)
            setItemReportVisible(!own)
            setCallback { item ->
                when (item) {
                    R.id.item_delete -> RequestViewModel(lifecycleScope).deleteById(m.id, {
                        toast("已删除")
                        (bindingAdapter as? PagingDataAdapter<*, *>)?.refresh() ?: (binding.root.context as? Activity)?.finish()
                    }, ::toast)
                    R.id.item_report -> ReportDialog(binding.root.context, lifecycleScope).apply { setMomentSource(m) }.show()
                    // The boolean tells the two share items apart: false for item_wechat, true for
                    // item_wechat_circle.
                    R.id.item_wechat -> ShareHelper.shareMoment(m, false)
                    R.id.item_wechat_circle -> ShareHelper.shareMoment(m, true)
                    R.id.item_link -> {
                        ShareHelper.copyToClipboard(ShareHelper.buildLink(m))
                        toast("已复制")
                    }
                }
            }
        }.show()
    }

    private fun toast(msg: String) = Toast.makeText(binding.root.context, msg, Toast.LENGTH_SHORT).show()
}
