/*
 * Shows a topic's member ranking: the topic comes from the "topic_info" JSON argument, and once
 * the view exists the ranking is fetched off the main thread and laid out in three podium slots, a
 * top-ten list and a short list below it. loadRanks stores the fetched list in rankings and then
 * calls bindRankViews on the main thread, so rows are built only once both the view binding and
 * the list are present. Tapping any ranked member routes to the member detail screen with that
 * member's id, nickname and avatar.
 */
package app.topic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.TopicApi
import app.click.DebouncedClickListener
import app.databinding.MemberRankItemBinding
import app.databinding.RankFragmentBinding
import app.gallery.JsonUtils
import app.login.MemberInfoManager
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import web.PlatformMoneyDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import swipe.NavigationHelper

@Route(path = "/user/rank")
class RankFragment : BaseFragment() {

    private val accentColor = Color.parseColor("#843CF0")
    private var binding: RankFragmentBinding? = null
    /**
     * Stays a default TopicInfo when the fragment has no arguments, so the title and the rank
     * request then use its default name and id.
     */
    private var topicInfo: TopicInfo = TopicInfo()
    private var rankings: List<MemberRankHandler>? = null
    /**
     * Kept so that a new loadRanks call cancels a request still running; the job lives in
     * lifecycleScope, so it also ends with the fragment's lifecycle.
     */
    private var loadJob: Job? = null

    override fun getScreenName(): String = "MemberRank_F"

    override fun getStatusBarColor(): Int = accentColor

    override fun shouldTintStatusBar(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (arguments != null) {
            // Runs only when arguments exist, so requireArguments cannot throw here.
            topicInfo = JsonUtils.jsonToObject(requireArguments().getString("topic_info"), TopicInfo::class.java)
        }

        binding = RankFragmentBinding.inflate(layoutInflater, container, false).also { binding ->
            binding.toolbar.title = getString(R.string.topic_formatter, topicInfo.name)
            binding.degreeButton.setOnClickListener(DebouncedClickListener(this::showDegreeDialog))
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here rather than in onCreateView, so binding is already set when the
        // result arrives.
        loadRanks()
    }

    /**
     * Returns early until both the binding and a fetched list exist. Each call clears and
     * re-inflates both lists, so binding again does not stack duplicate rows.
     */
    private fun bindRankViews(){
        val binding  = this.binding ?: return
        val rankings = this.rankings?:return
        val openMemberDetail = MemberRankData { this.openMemberDetail(it) }
        val userId = MemberInfoManager.instance.id

        if(rankings.isNotEmpty()){
            binding.firstRank.memberRankHandler = rankings[0]
            binding.firstRank.memberRank = openMemberDetail
        }

        if(rankings.size > 1){
            binding.secondRank.memberRankHandler = rankings[1]
            binding.secondRank.memberRank = openMemberDetail
        }

        if(rankings.size > 2){
            binding.thirdRank.memberRankHandler = rankings[2]
            binding.thirdRank.memberRank = openMemberDetail
        }

        binding.topTenGroup.removeAllViews()
        // With 12 entries the three podium slots are filled, this group shows indices 3 to 9
        // (seven rows), and the more icon and the lower group show because 12 exceeds 10; the
        // lower group then holds indices 10 and 11.
        binding.topTenGroup.visibility = if(rankings.size > 3) View.VISIBLE else View.GONE
        binding.moreIcon.visibility = if(rankings.size > 10) View.VISIBLE else View.GONE

        binding.myRankGroup.removeAllViews()
        binding.myRankGroup.visibility = if(rankings.size > 10) View.VISIBLE else View.GONE

        if(rankings.size > 3){
            // Places 4 to 10 go into the top ten list
            var i = 3
            while (i < rankings.size && i < 10){
                val rankBinding = MemberRankItemBinding.inflate(layoutInflater,binding.topTenGroup,true)
                rankBinding.memberRankHandler = rankings[i]
                rankBinding.memberRank = openMemberDetail;

                // Only the current user's row gets the highlight; rows are freshly inflated, so
                // the others keep the layout's default background.
                if(rankings[i].member.id == userId){
                    rankBinding.root.background = loadDrawable(R.drawable.yellow_bg_selector_ripple)
                }

                i++
            }

            // Places 11 to 13 go into the group below the top ten
            while (i < rankings.size && i < 13){
                // Continues from the index where the first loop stopped, so this only runs with
                // more than 10 entries and stops after index 12.
                val rankBinding = MemberRankItemBinding.inflate(layoutInflater,binding.myRankGroup,true)
                rankBinding.memberRankHandler = rankings[i]
                rankBinding.memberRank = openMemberDetail

                val isMyRank = rankings[i].member.id == userId
                if(isMyRank){
                    rankBinding.root.background = loadDrawable(R.drawable.yellow_bg_selector_ripple)
                }else{
                    // Every row that is not the current user's has its background cleared.
                    rankBinding.root.background = null
                }

                i++
            }
        }
    }

    private fun loadRanks(){
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val response = try {
                val response = TopicApi.instance.getTopicMemberRank(topicInfo.id)
                // Any exception from the request or from reading its data is logged and becomes
                // null, which leaves the current ranking and views as they were.
                response.data.list
            }catch (exception:Exception){
                Logger.error(exception,"exception!")
                null
            }

            // The ranking field and the views are only changed on the main thread.
            withContext(Dispatchers.Main){
                if(response != null){
                    rankings = response
                    bindRankViews()
                }
            }
        }
    }

    private fun openMemberDetail(memberRankHandler: MemberRankHandler){
        val postcard = ARouter.getInstance().build("/user/detail")
            .withLong("user_id",memberRankHandler.member.id)
            .withString("user_name",memberRankHandler.member.nickname)
            .withString("user_avatar",memberRankHandler.member.avatar)

        NavigationHelper.navigate(postcard)
    }

    /**
     * A new dialog is built on every click and pointed at a fixed page.
     */
    private fun showDegreeDialog(view: View) {
        val dialog = PlatformMoneyDialog(requireContext())
        dialog.setUrl("https://social-h5.example/about/degree")
        dialog.show()
    }
}
