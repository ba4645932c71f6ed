/*
 * Shows a bottom sheet that lists all replies to one moment, with a bar above the list for liking
 * the moment and reopening the reply input. The sheet is built with no data. bindMoment must be
 * called before the presenter, the like button or the title carry anything, and until then each
 * presenter call is skipped by its null check. replyListener handles a reply chosen from the list.
 * It hands that comment to the presenter, shows the comment input and puts the replied-to nickname
 * into the bar's title as a hint. The like request runs on the lifecycle scope passed in.
 */
package app.comment3

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.soltetia.jss.R
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.databinding.CommentListBinding
import app.dialog.RoundedBottomSheetDialog
import androidx.lifecycle.LifecycleCoroutineScope
import app.login.MemberInfoManager
import app.moment.MomentInfo

class CommentReplyDialog(context: Context, private val lifecycleScope: LifecycleCoroutineScope) :
    RoundedBottomSheetDialog(context) {

    /**
     * The binding is built in its initializer, before init runs, so the listener setup in init can
     * already touch the reply bar.
     */
    private val listBinding = CommentListBinding.inflate(layoutInflater).apply {
        // Item taps on the bar reopen the comment input, and taps on its more button like the
        // moment. Both are debounced.
        dorbelioSection.setOnItemClick(DebouncedClickListener(::onCloseClick))
        dorbelioSection.setOnMoreClick(DebouncedClickListener(::onLikeClick))
        // The bar is bound to a copy of the signed-in member's info, not to a comment.
        comment = MemberInfoManager.getInstance().copyMemberInfo()
        // Bindings run at once so the bar shows its data before the sheet is first drawn.
        executePendingBindings()
    }

    private val likeApiHelper = CommentActions(lifecycleScope)
    /**
     * Null until bindMoment builds it. Each bindMoment call replaces it with a new presenter.
     */
    private var presenter: CommentPresenter? = null
    /**
     * Set in bindMoment, and read by onLikeClick to know which moment to like.
     */
    private var moment: MomentInfo? = null
    private val replyListener: CommentItemCallback

    init {
        setSheetTitle("全部回复")
        replyListener = CommentItemCallback { comment ->
            presenter?.addComment(comment)
            presenter?.showCommentDialog()
            // The hint string is formatted with the nickname of the member being replied to.
            listBinding.dorbelioSection.titleView.text =
                context.resources.getString(R.string.comment_reply_hint, comment.member.nickname)
        }
        listBinding.root.apply {
            addContent(this)
        }
    }

    private fun onCloseClick(view: View) {
        presenter?.showCommentDialog()
    }

    private fun onLikeClick(view: View) {
        // Only a moment that is not yet liked is sent. If it is already liked or no moment is
        // bound, the tap does nothing.
        moment?.takeIf { !it.hasLike }?.let { moment ->
            likeApiHelper.likeMoment(
                moment,
                { likedMoment ->
                    val res = if (likedMoment.hasLike) R.drawable.ic_rocket_filled else R.drawable.ic_rocket
                    val likeIcon = ResourcesCompat.getDrawable(
                        view.resources,
                        res,
                        view.context.theme
                    )
                    // The clicked view is either a TextView that shows the icon as a left compound
                    // drawable, or the zan_group container whose count and icon are child views.
                    // Any other view is left unchanged.
                    when (view) {
                        is TextView -> {
                            view.text = likedMoment.likeCount.toString()
                            // setCompoundDrawables draws nothing without bounds, so the icon is
                            // first sized to its intrinsic width and height.
                            likeIcon?.setBounds(0, 0, likeIcon.intrinsicWidth, likeIcon.intrinsicHeight)
                            view.setCompoundDrawables(likeIcon, null, null, null)
                        }
                        else -> {
                            if (view.id == R.id.zan_group) {
                                val text = view.findViewById<TextView>(R.id.zan_count)
                                val icon = view.findViewById<ImageView>(R.id.zan_icon)
                                text.text = likedMoment.likeCount.toString()
                                icon.setImageDrawable(likeIcon)
                            }
                        }
                    }
                },
                {
                    // On failure, the message passed back by CommentActions is shown as a short
                    // toast.
                    Toast.makeText(
                        listBinding.root.context,
                        it,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        }
    }

    fun bindMoment(moment: MomentInfo) {
        this.moment = moment
        // The presenter is rebuilt for this moment's id and its author's id. It uses order 3, a
        // header and a footer, and replyListener as its item callback.
        presenter = CommentPresenter(context, lifecycleScope, listBinding.commentList)
            .setTopicId(moment.id)
            .setOrder(3)
            .setAuthorId(moment.member.id)
            .setCallback(replyListener)
            .withFooter()
            .withHeader()
            .build()
        listBinding.dorbelioSection.setDorbelioHandler(moment)
        listBinding.dorbelioSection.executePendingBindings()
        presenter?.bindMoment(moment)
        // The title carries the comment count. For example, a count of 12 gives the base title
        // followed by (12).
        setSheetTitle(String.format("全部回复(%d)", moment.commentCount))
    }

    override fun onStart() {
        super.onStart()
        // Keeps the comment input hidden when the sheet opens. Before bindMoment there is no
        // presenter, and this does nothing.
        presenter?.dismissCommentDialog()
    }

}
