package moment

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.databinding.MomentItemBinding
import app.gallery.JsonUtils
import app.moment.MomentInfo
import com.alibaba.android.arouter.launcher.ARouter
import swipe.NavigationHelper

/** One moment row: the author opens the member's page, the text and hot comment the moment. */
class MomentViewHolder(
    private val binding: MomentItemBinding,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.ViewHolder(binding.root) {

    private var moment: MomentInfo? = null

    init {
        binding.setOnAvatarClick(DebouncedClickListener { moment?.let(::openMember) })
        binding.setOnContentClick(DebouncedClickListener { moment?.let(::openDetail) })
        binding.setOnCommentClick(DebouncedClickListener { moment?.let(::openDetail) })
        binding.setOnDramaClick(DebouncedClickListener { moment?.drama?.let { d ->
            NavigationHelper.navigate(ARouter.getInstance().build("/drama/detail")
                .withString("drama_info", JsonUtils.objectToJson(d)))
        } })
    }

    fun bind(item: MomentInfo) {
        moment = item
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
}
