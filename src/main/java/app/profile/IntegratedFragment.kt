/*
 * Shows a city label, entry buttons for search and other screens, and two paged lists: comments
 * requested with the current coordinates, and a rank list. onCreateView only builds the two
 * loaders. The first time the fragment becomes visible, both lists load and the fragment starts
 * listening for location changes. onDestroyView stops listening and resets the flag, so a
 * recreated view repeats that first-visibility step. Pulling the container down reloads both
 * lists, and the comment loader's completion callback stops the refresh indicator.
 */
package app.profile

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.CommentApi
import app.api.DramaApi
import app.click.DebouncedClickListener
import app.comment.CommentActions
import app.comment2.CommentInfo
import app.comment2.IntegratedListRequest
import app.commonlist.PagedListLoader
import app.commonlist.PagedResultListener
import app.databinding.IntegratedFragmentBinding as FragmentIntegratedBinding
import app.dorbelio.LikeAdapter
import app.drama.RankListInfo
import app.drama2.RankListCardAdapter
import app.location.Location
import app.location.LocationManager
import app.search.CitySearchContract
import app.ui.BaseFragment
import androidx.lifecycle.lifecycleScope
import paging.UiState
import app.ui2.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paging.model.PagedRequest
import analytics.EventTracker
import swipe.NavigationHelper
import ui.decoration.SideMarginDecoration
import ui.decoration.VerticalMarginDecoration

class IntegratedFragment : BaseFragment(),
    LocationManager.LocationListener, Refreshable {
    /**
     * Assigned only at the end of onCreateView, after both loaders are built, and never cleared in
     * this class.
     */
    private var binding: FragmentIntegratedBinding? = null
    private var integratedPresenter: PagedListLoader<IntegratedListRequest, CommentInfo>? = null
    private var rankPresenter: PagedListLoader<PagedRequest, RankListInfo>? = null
    /**
     * Makes the loading and listener registration in onVisibilityChanged happen once per created
     * view; onDestroyView resets it.
     */
    private var hasRegistered = false

    /**
     * Bound to the fragment's lifecycleScope, so coroutines launched through it are cancelled when
     * the fragment is destroyed.
     */
    private val commentActions = CommentActions(lifecycleScope)

    /**
     * This is the adapter of the comment list loader; the rank list gets its own
     * RankListCardAdapter.
     */
    private val rankAdapter = LikeAdapter(commentActions)
    override fun getScreenName(): String = "Integrated_F"

    override fun onVisibilityChanged(visible: Boolean, userVisible: Boolean) {
        super.onVisibilityChanged(visible, userVisible)
        // First time visible: load both lists and start listening for location changes
        if (visible && !hasRegistered) {
            integratedPresenter?.load()
            rankPresenter?.load()
            LocationManager.getInstance().addListener(this)
            hasRegistered = true
        }
    }

    override fun refresh() {
        // Only releases the container's behavior and loads nothing; reloading goes through
        // onRefresh, which the container listener calls.
        binding?.container?.releaseBehavior()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentIntegratedBinding.inflate(layoutInflater, container, false)
        // 设置当前城市
        val loc = LocationManager.getInstance().getLastKnownLocation()
        binding.cityView.text = loc.city
        binding.cityView.setOnClickListener(DebouncedClickListener({ v: View -> this.onCityClick(v) }))
        binding.searchView.setOnClickListener(DebouncedClickListener({ v: View -> this.onSearchDramaClick(v) }))
        binding.findDrama.setOnClickListener(DebouncedClickListener({ v: View -> this.onDramaClick(v) }))
        binding.findDorbelio.setOnClickListener(DebouncedClickListener({ v: View -> this.onDorbeLioClick(v) }))
        // The container's pull gesture triggers onRefresh, which reloads both lists;
        // onLoadFinished later turns the refresh indicator off.
        binding.container.setListener { this.onRefresh() }

        integratedPresenter = PagedListLoader(
            lifecycleScope,
            binding.commonList,
            rankAdapter,
            { val location = LocationManager.getInstance().getLastKnownLocation()
                IntegratedListRequest(location.latitude, location.longitude, 5)
            },
            CommentApi.getInstance()::listIndexComments,
        ).setup().disableItemAnimator().addItemDecoration(
            VerticalMarginDecoration(ViewUtils.dpToPx(binding.root, 3))
        ).disableSwipeRefresh().setListener(PagedResultListener { this.onLoadFinished(it) })

        rankPresenter = PagedListLoader(
            lifecycleScope,
            binding.rankList,
            RankListCardAdapter(),
            { PagedRequest() },
            DramaApi.getInstance()::getRankList,
        ).setup().disableSwipeRefresh().wrapContentHeight().disableItemAnimator()
            .setEmptyView(View(requireContext())).setLinearLayout().useDefaultAnimator()
            .addItemDecoration(SideMarginDecoration(ViewUtils.dpToPx(binding.root, 16)))

        // Until this line, onLocationUpdated and onLoadFinished see a null binding and do nothing.
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onVisibilityChanged, so each created view registers exactly
        // once.
        LocationManager.getInstance().removeListener(this)
        hasRegistered = false
    }

    /**
     * Registered in a property initializer, which runs during construction, before the fragment
     * starts, as the Activity Result API requires.
     */
    private val cityPickerLauncher =
        registerForActivityResult(CitySearchContract()) { location: Location? -> this.onLocationPicked(location) }

    private fun onCityClick(view: View) {
        cityPickerLauncher.launch(0)
    }

    private fun onSearchDramaClick(view: View) {
        val p = ARouter.getInstance().build("/search/drama")
        NavigationHelper.navigate(p)
        EventTracker.track(getContext(), "drama_4")
    }

    private fun onDramaClick(view: View) {
        // This handler and onDorbeLioClick open the same route and differ only in the "position"
        // extra (1 or 2) and the tracked event name.
        val p = ARouter.getInstance().build("/find/open").withInt("position", 1)
        NavigationHelper.navigate(p)
        EventTracker.track(context, "drama_2")
    }

    private fun onDorbeLioClick(view: View) {
        val p = ARouter.getInstance().build("/find/open").withInt("position", 2)
        NavigationHelper.navigate(p)
        EventTracker.track(context, "drama_3")
    }

    override fun onLocationUpdated() {
        if (binding != null) {
            val loc = LocationManager.getInstance().getLastKnownLocation()
            binding!!.cityView.text = loc.city
        }
    }

    private fun onRefresh() {
        rankPresenter?.load()
        integratedPresenter?.load()
    }

    private fun onLoadFinished(state: UiState<CommentInfo>?) {
        // The UI update runs on the main dispatcher whatever thread the loader calls back on. The
        // state is never inspected, so the indicator stops for any reported result.
        lifecycleScope.launch(Dispatchers.Main) {
            if (binding != null) {
                binding!!.container.setRefreshing(false)
            }
        }
    }

    private fun onLocationPicked(e: Location?) {
        // A null result leaves the stored location unchanged and shows no toast.
        if (e == null) {
            return
        }
        // The city label is not set here; it only changes when onLocationUpdated runs.
        LocationManager.getInstance().setManualLocation(e)
        showToast("已更新定位到：${e?.province}, ${e?.city}")
    }
}
