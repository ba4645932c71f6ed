package app.comment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.api.CommentApi
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.databinding.FragmentCommentDetailBinding
import app.dialog.AlertDialogBuilder
import app.gallery.JsonUtils
import app.log.Logger
import app.login.MemberInfoManager
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import member.MemberInfo

/**
 * Shows one comment and its replies. The comment passed as JSON in the arguments is drawn at once
 * in onCreateView. onViewCreated then fetches it again by id and rebinds the header item and the
 * reply list.
 */
@Route(path = "/comment/detail")
class CommentDetailFragment : BaseFragment() {
    override fun getScreenName(): String = "CommentDetail_F"

    /**
     * Set only at the end of onCreateView, so callbacks reach views through binding?. and do
     * nothing while it is still null.
     */
    private var binding: FragmentCommentDetailBinding? = null
    private var detailAdapter: CommentViewHolder? = null
    /**
     * Holds the current detail request, which loadComment cancels before it starts another, so
     * only the newest load is meant to update the views.
     */
    private var loadJob: Job? = null
    /**
     * Parsed from the "comment_info" argument and later read with !!, so the fragment needs that
     * argument to hold a CommentInfo.
     */
    private var commentInfo: CommentInfo? = null
    private var itemCallback: CommentItemCallback? = null
    private var commentList: CommentPresenter? = null
    /**
     * Built with lifecycleScope when the fragment is created, and shared by the header view holder
     * and the like action in the bottom bar.
     */
    private val presenter = CommentActions(lifecycleScope)
    private val repository = CommentRepository(lifecycleScope)

    private fun loadComment(id: String) {
        loadJob?.cancel()

        // The network call runs on IO. An exception is only logged, leaving comment null and code
        // 0, so the main-thread block then only stops the refresh indicator.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            var comment: CommentInfo? = null
            var code = 0

            try {
                val response = CommentApi.api.getCommentDetail(id)
                // code is stored before info is read, so a 10009 state is kept even when the
                // response carries no comment.
                code = response.state.code
                comment = response.data.info
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }

            withContext(Dispatchers.Main) {
                // Runs in every outcome, so the pull-to-refresh spinner always stops.
                binding?.container?.setRefreshing(false)

                val info = comment
                if (info != null) {
                    // A missing member is replaced with an empty MemberInfo so member.id and the
                    // nickname can be read without a null check.
                    if (info.member == null) {
                        info.member = MemberInfo()
                    }

                    binding?.apply {
                        viewModel = info
                        detailAdapter?.bind(info)
                        executePendingBindings()
                    }

                    // Points the reply list at the refreshed comment's topic, type, id and author,
                    // re-adds it, and closes any open reply dialog.
                    commentList?.apply {
                        setTopicId(info.targetId)
                        setOrder(info.type)
                        setId(info.id)
                        setAuthorId(info.member.id)
                        addComment(info)
                        dismissCommentDialog()
                    }
                } else if (code == 10009) {
                    // 10009: the comment no longer exists
                    binding?.container?.visibility = View.GONE
                    binding?.commentBottomBar?.root?.visibility = View.GONE

                    // The dialog cannot be cancelled, so its positive button, which finishes the
                    // activity, is the only way out.
                    AlertDialogBuilder(requireContext())
                        .setTitle(R.string.app_name)
                        .setMessage("内容已删除")
                        .setCancelable(false)
                        .setOnPositiveClick { requireActivity().finish() }
                        .show()
                }
            }
        }
    }

    override fun getToolbarHeight() = 32

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (arguments != null) {
            // An empty default goes to JsonUtils when the key is missing; whatever that returns is
            // what the !! reads below depend on.
            commentInfo = JsonUtils.fromJson(requireArguments().getString("comment_info", ""), CommentInfo::class.java)
            if (commentInfo?.member == null) {
                commentInfo?.member = MemberInfo()
            }
        }

        // When a comment in the list is tapped, it becomes the reply target and the reply dialog
        // opens. The bottom bar hint names that comment's author, or the owner string when the
        // target is the detail comment itself.
        itemCallback = CommentItemCallback { comment ->
            binding?.let { binding ->
                commentList?.apply {
                    addComment(comment)
                    showCommentDialog()
                }

                if (comment.id != commentInfo!!.id) {
                    binding.commentBottomBar.titleView.text =
                        getString(R.string.comment_reply_hint, comment.member.nickname)
                } else {
                    binding.commentBottomBar.titleView.text =
                        getString(R.string.comment_reply_hint, getString(R.string.comment_owner))
                }
            }
        }

        val info = commentInfo!!
        val binding = FragmentCommentDetailBinding.inflate(inflater, container, false).apply {
            commentData = MemberInfoManager.getInstance().copyMemberInfo()
            viewModel = info
            commentItemRank.hasLiked = true
            commentItemRank.setItemCallback(itemCallback)
            commentHeader.text =
                String.format(getString(R.string.comment_detail_header_formatter), info.replyCnt)

            commentBottomBar.setOnItemClick(DebouncedClickListener(View.OnClickListener {
                this@CommentDetailFragment.commentList?.showCommentDialog()
            }))
            // The like button toggles the like through presenter.likeComment. On success, a
            // TextView gets the new count and icon directly. A zan_group container has its
            // zan_count and zan_icon children updated instead. Any other view is left as it is. On
            // failure, the message is shown in a toast.
            commentBottomBar.setOnMoreClick(DebouncedClickListener(View.OnClickListener { view ->
                viewModel?.let {
                    presenter.likeComment(it, { comment ->
                        val drawables = view.resources.run {
                            val drawableRes = if (comment.hasLike) {
                                R.drawable.ic_zan_filled
                            } else {
                                R.drawable.ic_zan
                            }

                            ResourcesCompat.getDrawable(this, drawableRes, view.context.theme)
                        }

                        if (view is TextView) {
                            view.text = comment.zanCnt.toString()
                            drawables?.apply {
                                // setCompoundDrawables draws with the drawable's current bounds,
                                // so these are set to its intrinsic size first; with empty bounds
                                // the icon would not appear.
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            }
                            view.setCompoundDrawables(null, null, drawables, null)
                        } else if (view.id == R.id.zan_group) {
                            val countView = view.findViewById<TextView>(R.id.zan_count)
                            val iconView = view.findViewById<ImageView>(R.id.zan_icon)
                            countView.text = comment.zanCnt.toString()
                            iconView.setImageDrawable(drawables)
                        }
                    }) {
                        Toast.makeText(root.context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }))

            detailAdapter = CommentViewHolder(commentItemRank, presenter, repository).apply {
                bind(info)
            }

            // Pull-to-refresh reloads the comment from the server and closes the reply dialog.
            this.container.setListener {
                loadComment(info.id)
                this@CommentDetailFragment.commentList?.dismissCommentDialog()
            }

            executePendingBindings()
        }

        // Built after the binding because it needs commonList. itemCallback, created earlier,
        // reads commentList only when a click happens, and by then it is set.
        commentList = CommentPresenter(requireContext(), lifecycleScope, binding.commonList)
            .setTopicId(info.targetId)
            .setOrder(info.type)
            .setId(info.id)
            .setAuthorId(info.member.id)
            .setCallback(itemCallback as CommentItemCallback)
            .withHeader()
            .withFooter()
            .setListener {
                // A null result leaves the header as it is. Otherwise the header shows data.total
                // instead of the replyCnt taken from the arguments.
                if (it != null) {
                    // The header count is switched to the main thread because the callback thread
                    // is not known; it shows data.total, replacing the replyCount from the
                    // arguments.
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.commentHeader.text = String.format(
                            getString(R.string.comment_detail_header_formatter),
                            it.data.total
                        )
                    }
                }
            }
            .build().apply {
                // Seeds the list with the argument comment, so there is a reply target before the
                // network load finishes.
                addComment(info)
            }

        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the server load only after the view exists, because its result is applied through
        // binding.
        loadComment(commentInfo!!.id)
    }
}
