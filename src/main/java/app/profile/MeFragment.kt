/*
 * Shows a member profile screen, either for the signed-in member or for another member, chosen by
 * comparing the id from the arguments (or the session copy) with the session id. onCreateView
 * wires the header's click handlers for that mode and builds a three-page ViewPager whose adapter
 * makes one paged loader per page and loads each page the first time it becomes primary. Header
 * data comes from a coroutine kept in loadJob: it fetches on IO, then applies the result on Main
 * only while the binding still exists, and a new fetch cancels the old one. Session change notices
 * only set needsRefresh, which triggers a reload the next time the screen is visible. Changing the
 * background goes through pick, crop, upload and profile submit, then a reload.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.contextmenu.ActionDialog
import app.contextmenu.ContextMenuItem as ActionItem
import analytics.EventTracker
import app.api.MemberApi
import app.api.TimelineApi
import app.click.DebouncedClickListener
import app.blocklist.FeedAdapter
import app.blocklist.SettingsDialog
import app.comment.CommentActions
import app.comment3.CommentAdapter
import app.comment3.CommentRepository
import app.commonlist.CursorPagedListLoader
import app.crop.ImageCropContract
import app.databinding.CommonListBinding
import app.databinding.MeFragmentBinding
import app.databinding.ActionItemBinding
import app.databinding.TopicRankItemBinding
import app.dialog.AlertDialogBuilder
import app.gallery.InsetsUtils
import app.gallery.JsonUtils
import app.log.Logger
import app.login.AuthViewModel
import app.login.MemberInfoManager
import moment.MomentAdapter
import swipe.NavigationHelper
import app.share.ShareHelper
import app.ui.BaseFragment
import app.ui2.ViewUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import feedback.ReportDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import member.FollowInfo
import member.MemberInfo
import member.RegisterInfo
import paging.model.DirectResponse
import paging.model.NonSequentialPagedRequest
import app.topic.TopicInfo
import ui.decoration.VerticalMarginDecoration

/**
 * Reached through the router path; when opened with arguments it shows the member they describe,
 * otherwise the session member.
 */
@Route(path = "/user/detail")
class MeFragment : BaseFragment(), Refreshable, MemberInfoManager.RefreshListener {
    /**
     * Follow, block, upload and profile-submit requests go through this presenter, each taking a
     * success callback and a failure callback; it shares the fragment's lifecycleScope.
     */
    private val presenter = AuthViewModel(lifecycleScope)

    /**
     * Set in onCreateView before anything reads it and replaced after each successful fetch; many
     * methods use !! on it, so they depend on onCreateView having run.
     */
    private var memberInfo: MemberInfo? = null

    /**
     * Non-null only from the end of onCreateView until onDestroyView; the async callbacks check
     * it, so results that arrive after the view is gone are dropped.
     */
    private var binding: MeFragmentBinding? = null

    /**
     * Holds the single in-flight header fetch; each fetch cancels the previous one, so an older
     * response cannot overwrite a newer one, and onDestroyView cancels it too.
     */
    private var loadJob: Job? = null

    /**
     * Recomputed in onCreateView; it selects the click handlers, which endpoint refreshAll calls,
     * whether the session listener is registered, what the more action opens and how the topic
     * rows are laid out.
     */
    private var isSelfProfile = true

    // Set when the session reports a change; the profile reloads once it becomes visible again
    private var needsRefresh = false

    override fun getScreenName(): String = "Me_F"

    override fun usesStatusBarInset(): Boolean = false

    override fun shouldTintStatusBar(): Boolean = false

    /**
     * The fragment opts out of the status bar inset, so the toolbar container is padded by the
     * status bar height here; padding is set only when it differs, because setPadding requests a
     * new layout pass.
     */
    override fun onResume() {
        super.onResume()
        binding?.toolbarContainer?.let { view ->
            val topPadding = InsetsUtils.getStatusBarHeight(requireContext())
            if (view.paddingTop != topPadding) {
                view.setPadding(view.paddingLeft, topPadding, view.paddingRight, view.paddingBottom)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With arguments, a fresh MemberInfo is filled from user_id, user_name and user_avatar,
        // with names defaulting to empty strings and a missing user_id reading as 0; without
        // arguments, a copy of the session member is used.
        memberInfo = run {
            if (arguments != null) {
                MemberInfo().also { m ->
                    m.id = requireArguments().getLong("user_id")
                    m.nickname = requireArguments().getString("user_name", "")
                    m.avatar = requireArguments().getString("user_avatar", "")
                }
            } else {
                MemberInfoManager.getInstance().copyMemberInfo()
            }
        }
        // An id passed in the arguments that equals the session id still makes this a self
        // profile.
        isSelfProfile = memberInfo!!.id == MemberInfoManager.getInstance().id
        val b = MeFragmentBinding.inflate(inflater, container, false).also { b ->
            b.user = memberInfo
            // defaults until the member info is loaded
            b.setIsVip(false)
            b.followStatus = 0

            // darken the cover image
            b.backgroundImage.setColorFilter(LightingColorFilter(Color.GRAY, 0))

            // Configure based on self profile
            if (isSelfProfile) {
                // Hide back on toolbar
                b.toolbar.navigationIcon = null
                // Tapping the background opens the background actions
                b.onTabClickListener = DebouncedClickListener { showBackgroundMenu() }
                b.userInfo.avatarImage.setOnClickListener(DebouncedClickListener { onAvatarClick() })
                b.userInfo.onAvatarClick = DebouncedClickListener { onEditProfile() }
                b.userInfo.onZanClick = DebouncedClickListener { onEditProfile() }
                b.userInfo.followActionLayout.setOnClickListener(DebouncedClickListener { onTopicAction() })
                b.userInfo.onCoinClick = DebouncedClickListener { openCoinTasks() }
                b.userInfo.socialLayout.visibility = View.GONE
                b.userInfo.zanLayout.visibility = View.VISIBLE
                // Paired with removeRefreshListener in onDestroyView under the same isSelfProfile
                // test, so registration and removal stay balanced.
                MemberInfoManager.getInstance().addRefreshListener(this@MeFragment)
            } else {
                // On another member's profile, taps preview the background and avatar images
                // instead of editing them.
                b.onTabClickListener = DebouncedClickListener { previewBackgroundOnClick() }
                b.userInfo.avatarImage.setOnClickListener(DebouncedClickListener { previewAvatarOnClick() })
                // Set follow click behavior
                b.userInfo.onFollowClick = DebouncedClickListener { onFollowButtonClick(b) }
                b.userInfo.avatarLayout.visibility = View.GONE
                b.toolbar.menu.findItem(R.id.action_more)?.icon = loadDrawable(R.drawable.ic_action_light)
            }
            b.userInfo.onTopicClick = DebouncedClickListener { openFollowingList() }
            b.userInfo.onFansClick = DebouncedClickListener { openFollowerList() }
            b.onFollowClickListener = DebouncedClickListener { openWantCollection() }
            b.onSettingClickListener = DebouncedClickListener { openPlayedCollection() }
            // The adapter keeps the MemberInfo built above, so its pages keep loading by that
            // object's id even after fetches replace the fragment's memberInfo.
            b.viewPager.adapter = MePagerAdapter(requireContext(), lifecycleScope, memberInfo!!)
            b.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
                // Positions 0, 1 and 2 each report their own tracking id; any other position would
                // report an empty string.
                override fun onPageSelected(position: Int) {
                    val trackingId = when (position) {
                        0 -> "my_5"
                        1 -> "my_3"
                        2 -> "my_4"
                        else -> ""
                    }
                    EventTracker.track(context, trackingId)
                }
                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            // The tabs take their labels from MePagerAdapter.getPageTitle.
            b.tabLayout.setupWithViewPager(b.viewPager)
            // Pull-to-refresh reloads both the header and the page currently shown.
            b.refreshLayout.setListener { this@MeFragment.onRefreshRequested(b) }
        }

        //set follow status
        updateFollowButton()

        refreshTopicGroups()

        // Applies user, flag and follow status to the views now rather than on the next frame, so
        // the first draw already shows them.
        b.executePendingBindings()

        binding = b
        return b.root
    }

    /**
     * Only releases the pull-to-refresh behaviour; it does not fetch anything.
     */
    override fun refresh() {
        refreshLayout()
    }

    /**
     * Session notices are only recorded; the reload waits for onVisibilityChanged, so a hidden
     * screen does not fetch.
     */
    override fun onRefresh() {
        needsRefresh = true
    }

    /**
     * The flag is cleared before refreshAll, and a successful fetch clears it again, so one notice
     * causes at most one deferred reload.
     */
    override fun onVisibilityChanged(visible: Boolean, initial: Boolean) {
        super.onVisibilityChanged(visible, initial)
        if (visible && needsRefresh) {
            needsRefresh = false
            refreshAll()
        }
    }

    /**
     * Launchers are registered as field initializers, during construction, which is before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> onPickedImage(uri) }

    /**
     * The crop result URI, which may be null, is handed on unchanged.
     */
    private val cropImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ImageCropContract()
    ) { resultUri ->
        handlePictureUri(resultUri)
    }

    /**
     * The cropped URI goes to the presenter; success passes a file URL on to the upload step, and
     * failure shows the decode-failed message.
     */
    private fun handlePictureUri(resultUri: Uri?) {
        presenter.uploadBackground(resultUri, {
            handlePictureUriSuccess(it)
        }) {
            handlePictureUriFail()
        }
    }

    fun refreshLayout() {
        binding?.let { b ->
            b.refreshLayout.releaseBehavior()
        }
    }

    /**
     * Clearing binding first makes any late callback see null; the fetch is cancelled, and the
     * session listener is removed only when it was added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        loadJob?.cancel()
        loadJob = null

        if (isSelfProfile) {
            MemberInfoManager.getInstance().removeRefreshListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshAll()
    }

    /**
     * On a self profile, the more action opens the settings dialog; on another member's profile,
     * it opens the share, block and report menu. Both paths log the same tracking id.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_more) {
            if (isSelfProfile) {
                SettingsDialog(requireContext()).show()
            } else {
                showMoreMenu()
            }
            EventTracker.track(context, "my_2")
            return true
        }
        return super.handleMenuItem(item)
    }

    private fun openProfileSettings() {
        val req = ARouter.getInstance().build("/setting/profile")
        NavigationHelper.navigate(req)
    }

    /**
     * All three self-profile avatar and edit taps lead to the same profile settings route.
     */
    private fun onAvatarClick() { openProfileSettings() }
    private fun onEditProfile() { openProfileSettings() }
    private fun onEditProfileAlt() { openProfileSettings() }
    private fun onTopicAction() { openTopicList() }
    private fun showBackgroundMenu() { onPickBackground() }
    private fun openCoinTasks() {
        val req = ARouter.getInstance().build("/coin/tasks")
        NavigationHelper.navigate(req)
    }

    private fun openTopicList() {
        val req = ARouter.getInstance().build("/topic/show").withInt("position", 2)
        NavigationHelper.navigate(req)
    }

    private fun openMyTopics() {
        val req = ARouter.getInstance().build("/topic/show").withInt("position", 2)
        NavigationHelper.navigate(req)
    }

    /**
     * On a self profile, a topic tap opens the member's own topic list at position 2; otherwise it
     * opens topic detail with the topic serialized to JSON under topic_info.
     */
    private fun openTopicDetail(item: TopicInfo) {
        val req : Postcard
        if (isSelfProfile) {
            req = ARouter.getInstance().build("/topic/show").withInt("position", 2)
        } else {
            req = ARouter.getInstance().build("/topic/detail").withString("topic_info", JsonUtils.objectToJson(item))
        }
        NavigationHelper.navigate(req)
    }

    /**
     * Rebuilds the two topic rows. Counting starts at 1 when a self profile adds the add button,
     * and entries with idx below 3 go to the first row. For a self profile with 4 topics: the add
     * button and 2 topics fill row one, 2 topics go to row two, idx ends at 5, and row two is
     * shown. For another member with 3 topics, all fit in row one, idx ends at 3, and row two is
     * hidden.
     */
    private fun refreshTopicGroups() {
        val b = binding ?: return
        // Both rows are cleared before the memberInfo null check, so a null member leaves them
        // empty.
        b.userInfo.fansLayout.removeAllViews()
        b.userInfo.coinLayout.removeAllViews()
        val model = memberInfo ?: return
        var idx = 0
        if (isSelfProfile) {
            b.userInfo.fansLayout.visibility = View.VISIBLE
            // With no topics, the lone add button is centred.
            b.userInfo.fansLayout.gravity = if (model.showTopicList.isEmpty())
                Gravity.CENTER else Gravity.START

            // With 6 or more topics the add button is left out, and counting starts at 0.
            if (model.showTopicList.size < 6) {
                val moreBinding = ActionItemBinding.inflate(
                    layoutInflater, b.userInfo.fansLayout, true
                )
                moreBinding.addClick = DebouncedClickListener { openMyTopics() }
                idx += 1
            }
        } else {
            // Another member's profile hides row one entirely when the list is empty.
            b.userInfo.fansLayout.visibility = if (model.showTopicList.isEmpty())
                View.GONE else View.VISIBLE
            b.userInfo.fansLayout.gravity = Gravity.START
        }
        // the first three entries go to the first row, the rest to the second
        for (topic in model.showTopicList) {
            val container = if (idx < 3) b.userInfo.fansLayout else b.userInfo.coinLayout
            val itemBinding = TopicRankItemBinding.inflate(layoutInflater, container, true)
            itemBinding.topic = topic
            itemBinding.clickListener =  DebouncedClickListener { openTopicDetail(topic) }
            itemBinding.executePendingBindings()
            idx++
        }
        b.userInfo.coinLayout.visibility = if (idx > 3) View.VISIBLE else View.GONE
    }

    /**
     * A self profile reloads through the session endpoint; any other profile looks the member up
     * by id.
     */
    fun refreshAll() {
        if (isSelfProfile) {
            refreshMemberInfo()
        } else {
            fetchMemberInfo()
        }
    }

    private fun onRefreshRequested(b: MeFragmentBinding) {
        refreshAll()
        (b.viewPager.adapter as MePagerAdapter).refreshCurrentPage()
    }

    /**
     * A failed call is logged and leaves result null, so only the spinner stops. On state code 0,
     * the member is cached, the header is rebound, and the flag and follow status are taken from
     * the response; any other code shows the server message. The spinner stops in every case while
     * the binding exists.
     */
    fun fetchMemberInfo() {
        loadJob?.cancel()
        // If loadJob is cancelled, withContext(Dispatchers.Main) throws on cancellation, so a
        // superseded fetch never touches the views.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            var result: DirectResponse<FollowInfo>? = null
            try {
                result = MemberApi.get().getMemberById(memberInfo!!.id)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }
            withContext(Dispatchers.Main) {
                result?.let { response ->
                    if (response.state.code == 0) {
                        binding?.let { b ->
                            val info = response.data!!.member
                            MemberInfoManager.getInstance().cacheMember(info)
                            memberInfo = info
                            needsRefresh = false
                            b.user = info
                            b.setIsVip(response.data.blacklist)
                            b.followStatus = response.data.followStatus
                            updateFollowButton()
                            refreshTopicGroups()
                            b.executePendingBindings()
                        }
                    } else {
                        showToast(response.state.message)
                    }
                }
                binding?.refreshLayout?.setRefreshing(false)
            }
        }
    }

    /**
     * Same flow as fetchMemberInfo for the signed-in member. The response updates
     * MemberInfoManager first, and the fragment then keeps a fresh copy from it. The flag and
     * follow status reset to their own-profile defaults.
     */
    fun refreshMemberInfo() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            var result: DirectResponse<RegisterInfo>? = null
            try {
                result = MemberApi.get().getMemberInfo()
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }
            withContext(Dispatchers.Main) {
                result?.let { response ->
                    if (response.state.code == 0) {
                        binding?.let { b ->
                            MemberInfoManager.getInstance().onRegisterSuccess(response.data!!)
                            val info = MemberInfoManager.getInstance().copyMemberInfo()
                            memberInfo = info
                            needsRefresh = false
                            b.user = info
                            b.setIsVip(false)
                            b.followStatus = 0
                            updateFollowButton()
                            refreshTopicGroups()
                            b.executePendingBindings()
                        }
                    } else {
                        showToast(response.state.message)
                    }
                }
                binding?.refreshLayout?.setRefreshing(false)
            }
        }
    }

    /**
     * Statuses 0 and 2 allow a follow, 1 and other values do not, and a missing binding counts as
     * not followable.
     */
    fun canFollow() = binding?.let { it ->
        it.followStatus == 0 || it.followStatus == 2
    } ?: false

    /**
     * Status 0 or 2 gets the follow background and icon, 1 gets ic_following, and any other value
     * (for example 3) gets ic_mutual_following. The caption shows member_not_following for 0 and
     * unknown values and member_following_me for 2. For 1 and 3 the caption is empty and hidden.
     */
    private fun updateFollowButton() {
        val b = binding ?: return
        val followStatus = canFollow()
        // Every branch below assigns bgResId exactly once, which Kotlin requires before a val is
        // read.
        val bgResId: Int;
        val icon = if (followStatus) {
            bgResId = R.drawable.button_round_follow_bg_selector_ripple
            loadDrawable(R.drawable.ic_follow_light)
        } else {
            when (b.followStatus) {
                1 -> {
                    bgResId = R.drawable.button_round_followed_bg_selector_ripple
                    loadDrawable(R.drawable.ic_following)
                }
                else -> {
                    bgResId = R.drawable.button_round_followed_bg_selector_ripple
                    loadDrawable(R.drawable.ic_mutual_following)
                }
            }
        }
        b.userInfo.followIcon.setImageDrawable(icon)
        b.userInfo.socialLayout.background = loadDrawable(bgResId)
        val text : String = when (b.followStatus) {
            0 -> getString(R.string.member_not_following)
            1 -> ""
            2 -> getString(R.string.member_following_me)
            3 -> ""
            else -> getString(R.string.member_not_following)
        }
        b.userInfo.coinText.text = text
        b.userInfo.coinText.visibility = if (text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A follow is sent right away; an unfollow is sent only after the confirm dialog. In both
     * cases the status from the presenter is written into the binding and the button is redrawn.
     */
    private fun onFollowButtonClick(b: MeFragmentBinding) {
        val member = b.user ?: return
        if (canFollow()) {
            presenter.setFollowed(member.id, true, { status ->
                b.followStatus = status
                updateFollowButton()
            }) { error ->
                showToast(error)
            }
        } else {
            // Unfollowing asks for confirmation first
            AlertDialogBuilder(requireContext())
                .setTitle("确认").setMessage("确定要取消关注吗？")
                .setConfirmListener {
                    presenter.setFollowed(member.id, false, { status ->
                        b.followStatus = status
                        updateFollowButton()
                    }) { error ->
                        showToast(error)
                    }
                }.show()
        }
    }

    /**
     * The profile is fetched again so the flag that decides the more-menu items reflects the new
     * block state.
     */
    private fun handleBlockSuccess(data: String) {
        showToast("已拉黑")
        refreshAll()
    }

    private fun handleUnblockSuccess(data: String) {
        showToast("已取消拉黑")
        refreshAll()
    }

    private fun openFollowingList() {
        val req = ARouter.getInstance().build("/user/follow").withInt("position", 0).withLong("user_id", memberInfo!!.id)
        NavigationHelper.navigate(req)
    }

    private fun openFollowerList() {
        val req = ARouter.getInstance().build("/user/follow").withInt("position", 1).withLong("user_id", memberInfo!!.id)
        NavigationHelper.navigate(req)
    }

    private fun openWantCollection() {
        val req = ARouter.getInstance().build("/user/collection").withString("drama_collection", "want").withLong("user_id", memberInfo!!.id)
        NavigationHelper.navigate(req)
    }

    private fun openPlayedCollection() {
        val req = ARouter.getInstance().build("/user/collection").withString("drama_collection", "played").withLong("user_id", memberInfo!!.id)
        NavigationHelper.navigate(req)
    }

    /**
     * An empty background string makes the tap do nothing.
     */
    private fun previewBackgroundOnClick() {
        // Tap background to preview background
        val bg = memberInfo!!.background
        if (!bg.isEmpty()) {
            val images = ArrayList<String>()
            images.add(bg)
            val preview = ARouter.getInstance().build("/image/preview").withStringArrayList("image_preview_list", images);
            NavigationHelper.navigate(preview)
        }
    }

    /**
     * The avatar URL goes into a one-item list for the image preview route.
     */
    private fun previewAvatarOnClick() {
        // Tap avatar to preview avatar
        val images = ArrayList<String>()
        images.add(memberInfo!!.avatar)
        val preview = ARouter.getInstance().build("/image/preview").withStringArrayList("image_preview_list", images);
        NavigationHelper.navigate(preview)
    }

    /**
     * Shows the background actions: view (when set), change and cancel.
     */
    private fun onPickBackground() {
        // Each item is keyed by its string resource id, which onBackgroundMenuItem matches. The
        // view entry appears only when a background is set. Cancel matches no branch there, so it
        // only closes the dialog.
        val items = ArrayList<ActionItem>()
        val bg = memberInfo!!.background
        if (!bg.isEmpty()) {
            items.add(ActionItem(R.string.me_background_view, getString(R.string.me_background_view)))
        }
        val bgChange = R.string.me_background_change
        items.add(ActionItem(bgChange, getString(bgChange)))
        items.add(ActionItem(R.string.cancel, getString(R.string.cancel)))
        ActionDialog(requireContext(), items, this::onBackgroundMenuItem).show()
    }

    /**
     * Items come from MoreMenuDialog: two share targets, block, unblock, report and copy link;
     * block and unblock both refetch on success.
     */
    private fun onMoreMenuItem(b: MeFragmentBinding, itemId: Int) {
        val member = b.user ?: return
        when (itemId) {
            R.id.item_wechat -> ShareHelper.shareToWechat(member, false)
            R.id.item_wechat_circle -> ShareHelper.shareToWechat(member, true)
            R.id.item_block -> presenter.setBlocked(member.id, true, { data ->
                handleBlockSuccess(data)
            }) { error ->
                showToast(error)
            }
            R.id.item_unblock -> presenter.setBlocked(member.id, false, {
                data -> handleUnblockSuccess(data)
            }) { error ->
                showToast(error)
            }
            R.id.item_report -> ReportDialog(requireContext(), lifecycleScope).also {d ->
                d.setMemberSource(member)
            }.show()
            R.id.item_link -> {
                ShareHelper.copyLink(ShareHelper.buildLink(member))
                showToast("已复制")
            }
        }
    }

    /**
     * Unblock is always offered; when the binding's flag is true, report is added, otherwise block
     * is added.
     */
    fun showMoreMenu() {
        val b = binding ?: return
        val builder = MoreMenuDialog(requireContext()).also {
            it.setItemUnblockVisible(true)
            if (b.getIsVip() == true) {
                it.setItemReportVisible(true)
            } else {
                it.setItemBlockVisible(true)
            }
        }
        builder.setCallback { onMoreMenuItem(b, it) }
        builder.show()
    }

    private fun onBackgroundMenuItem(it: ActionItem) {
        val id = it.id
        when (id) {
            R.string.me_background_view -> {
                val list = ArrayList<String>().also {l-> l.add(memberInfo!!.background) }
                val req = ARouter.getInstance().build("/image/preview").withStringArrayList("image_preview_list", list);
                NavigationHelper.navigate(req)
            }
            R.string.me_background_change -> pickImageLauncher.launch("image/*")
        }
    }

    /**
     * A null URI means nothing was picked. The type and outWidth extras are passed as they are to
     * ImageCropContract.
     */
    private fun onPickedImage(uri: Uri?) {
        // Hand the picked image to the crop screen
        uri ?: return
        val intent = Intent()
        intent.data = uri
        intent.putExtra("type", 1)
        intent.putExtra("outWidth", 800)
        cropImageLauncher.launch(intent)
    }

    /**
     * Uploads the cropped file under the background category while the presenter shows its dialog;
     * success continues to the profile update.
     */
    private fun handlePictureUriSuccess(fileUrl: String) {
        presenter.uploadFileWithDialog(fileUrl, "background", {
            handleUploadBackgroundSuccess(it)
        }) {
            handleUploadBackgroundFail()
        }
    }

    /**
     * Works on a copy of the session member with the new background and a cleared backgroundCache;
     * on success, the returned RegisterInfo replaces the session data and the screen reloads.
     */
    fun updateProfile(background: String) {
        val bean = MemberInfoManager.getInstance().copyMemberInfo()
        bean.background = background
        bean.backgroundCache = null
        presenter.submitRequest(bean, {
            handleUpdateSuccess(it)
        }) { showToast(it) }
    }

    private fun handleUpdateSuccess(info: RegisterInfo) {
        MemberInfoManager.getInstance().onRegisterSuccess(info)
        refreshAll()
    }

    private fun handleUploadBackgroundSuccess(url: String) {
        // A timestamp is appended so each upload gives a distinct value, for example u?a=1 becomes
        // u?a=1&t=1234. The success toast shows as soon as the update is submitted.
        updateProfile(url + "&t=" + System.currentTimeMillis())
        showToast(getString(R.string.me_background_upload_success))
    }

    private fun handleUploadBackgroundFail() {
        showToast(getString(R.string.me_background_upload_failed))
    }

    private fun handlePictureUriFail() {
        showToast(getString(R.string.login_register_avatar_decode_failed))
    }

    /**
     * Pages of the profile with their tab titles: all, moments and reviews.
     */
    class MePagerAdapter(
        private val context: Context,
        private val lifecycleScope: LifecycleCoroutineScope,
        private var memberInfo: MemberInfo
    ) : PagerAdapter() {
        /**
         * Updated in setPrimaryItem so refreshCurrentPage knows which loader to rerun.
         */
        private var currentPosition: Int = 0

        /**
         * Bindings and loaders are cached by position and never removed. destroyItem only detaches
         * the view, so a page that comes back reuses its binding, loader and loaded items.
         */
        private val bindings: SparseArray<CommonListBinding> = SparseArray()

        // Page loaders
        private val loaders: SparseArray<CursorPagedListLoader<*, *>> = SparseArray()

        // Track which pages have been loaded
        private val loadedPages = SparseBooleanArray()

        // Tab titles
        private val titles = listOf("全部", "动态", "剧评")

        /**
         * Three pages, matching the three titles and the three branches of createLoader.
         */
        override fun getCount(): Int {
            return 3
        }

        /**
         * instantiateItem returns the page's root view as its key, so matching is plain identity.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getPageTitle(position: Int): CharSequence =
            this.titles[position]

        /**
         * The first visit inflates the list page and creates its loader; later visits only
         * reattach the cached root view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var pageBinding = bindings.get(position)
            if (pageBinding == null) {
                pageBinding = CommonListBinding.inflate(LayoutInflater.from(context))
                bindings.append(position, pageBinding)
                val loader = createLoader(pageBinding, position)
                loaders.append(position, loader)
            }
            container.addView(pageBinding.root)
            return pageBinding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * The first time a page becomes primary, its loader loads; later selections only move
         * currentPosition.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // Lazy load data for the selected page
            if (!loadedPages[position]) {
                val loader = loaders.get(position)
                loader.load()
                loadedPages.put(position, true)
            }
            currentPosition = position
        }

        /**
         * Position 0 loads the member's full timeline into FeedAdapter, 1 loads the member's
         * timeline into MomentAdapter, and any other position loads drama comments into
         * CommentAdapter. Each makes a fresh NonSequentialPagedRequest, gets retry and a 3 dp
         * vertical margin.
         */
        fun createLoader(pageBinding: CommonListBinding, position: Int): CursorPagedListLoader<*, *> {
            return when (position) {
                0 -> {
                    CursorPagedListLoader(
                        lifecycleScope,
                        pageBinding,
                        FeedAdapter(lifecycleScope),
                        { NonSequentialPagedRequest() },
                        { request -> TimelineApi.get().getMemberTimelineAll(memberInfo.id, request) }
                    ).setup().withRetry()
                        .addItemDecoration(ViewUtils.dpToPx(pageBinding.root, 3).let { VerticalMarginDecoration(it) })
                }
                1 -> {
                    CursorPagedListLoader(
                        lifecycleScope,
                        pageBinding,
                        MomentAdapter(lifecycleScope),
                        { NonSequentialPagedRequest() },
                        { request -> TimelineApi.get().getMemberTimeline(memberInfo.id, request) }
                    ).setup().withRetry()
                        .addItemDecoration(ViewUtils.dpToPx(pageBinding.root, 3).let { VerticalMarginDecoration(it) })
                }
                else -> {
                    CursorPagedListLoader(
                        lifecycleScope,
                        pageBinding,
                        CommentAdapter(CommentActions(lifecycleScope), CommentRepository(lifecycleScope), null),
                        { NonSequentialPagedRequest() },
                        { request -> TimelineApi.get().getMemberDramaComments(memberInfo.id, request) }
                    ).setup().withRetry()
                        .addItemDecoration(ViewUtils.dpToPx(pageBinding.root, 3).let { VerticalMarginDecoration(it) })
                }
            }
        }

        /**
         * Refresh the current page's data
         */
        fun refreshCurrentPage() {
            // Runs the current page's loader again; the first-load flag is left unchanged.
            val loader = loaders[currentPosition]
            loader.load()
        }
    }
}
