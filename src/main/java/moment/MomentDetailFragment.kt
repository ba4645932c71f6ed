/*
 * Parses the moment from the arguments and shows it in a header that reuses MomentViewHolder on
 * the included row. The comment list goes to a CommentPresenter scoped to that moment. Once the
 * view exists the moment is fetched again, and each successful fetch, first or on pull to refresh,
 * replaces the moment and rebinds every part.
 */
package moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.api.MomentApi
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.comment3.CommentPresenter
import app.databinding.FragmentMomentDetailBinding
import app.gallery.JsonUtils
import app.log.Logger
import app.login.MemberInfoManager
import app.moment.MomentInfo
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A moment and its comments ("moment_info": the moment as JSON, at least its id), as the reply
 * sheet shows them: the header acts as the moment's feed row, save that its comment icon, count
 * and hot comment open the comment box and its text opens nothing; the bottom bar writes a comment
 * or likes the moment (a like from the header or the bar redraws both), pull to refresh reloads.
 */
@Route(path = "/moment/detail")
class MomentDetailFragment : BaseFragment() {
    /**
     * Assigned only at the end of onCreateView, once the whole binding is wired.
     */
    private var binding: FragmentMomentDetailBinding? = null
    private lateinit var moment: MomentInfo
    private var comments: CommentPresenter? = null
    private var header: MomentViewHolder? = null
    /**
     * Built with the fragment's lifecycle scope when the fragment is constructed.
     */
    private val actions = CommentActions(lifecycleScope)

    override fun getScreenName(): String = "MomentDetail_F"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        moment = JsonUtils.fromJson(requireArguments().getString("moment_info", ""), MomentInfo::class.java)
        val binding = FragmentMomentDetailBinding.inflate(inflater, container, false).apply {
            setViewModel(moment)
            // The bottom section is bound to a copy of the current member's info and to the
            // moment. Its item click opens the comment box, and its more click likes the moment.
            dorbelioSection.setDorbelioItem(MemberInfoManager.getInstance().copyMemberInfo())
            dorbelioSection.setDorbelioHandler(moment)
            dorbelioSection.setOnItemClick(DebouncedClickListener { comments?.showCommentDialog() })
            dorbelioSection.setOnMoreClick(DebouncedClickListener { likeMoment() })
            this.container.setListener { loadMoment() }
        }
        header = MomentViewHolder(binding.momentItem, lifecycleScope).apply { bind(moment) }
        // These replace the listeners MomentViewHolder set in its init, so they must come after
        // the holder is built; the null content click leaves the text inert.
        binding.momentItem.setOnLikeClick(DebouncedClickListener { likeMoment() })
        binding.momentItem.setOnCommentClick(DebouncedClickListener { comments?.showCommentDialog() })
        binding.momentItem.setOnContentClick(null)
        comments = CommentPresenter(requireContext(), lifecycleScope, binding.commonList)
            .setTopicId(moment.id)
            .setOrder(3)
            .setAuthorId(moment.member.id)
            .withFooter()
            .build()
        comments?.bindMoment(moment)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMoment()
    }

    private fun loadMoment() {
        lifecycleScope.launch(Dispatchers.IO) {
            val info = try {
                // Any failure is logged and turned into null, which leaves the moment on screen
                // unchanged.
                MomentApi.api.getMoment(moment.id).data.info
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            }
            withContext(Dispatchers.Main) {
                // Refreshing stops whatever the outcome.
                binding?.container?.setRefreshing(false)
                if (info != null) {
                    moment = info
                    binding?.setViewModel(info)
                    header?.bind(info)
                    binding?.dorbelioSection?.setDorbelioHandler(info)
                    comments?.bindMoment(info)
                    // A successful reload also closes an open comment box.
                    comments?.dismissCommentDialog()
                }
            }
        }
    }

    private fun likeMoment() {
        // On success the header and the bottom section are redrawn with the moment the like
        // returns; on failure the message is toasted.
        actions.likeMoment(moment, { header?.bind(it); binding?.dorbelioSection?.setDorbelioHandler(it) }) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }
}
