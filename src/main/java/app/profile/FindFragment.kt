/*
 * Hosts three list pages (rank, drama and dorbelio) in a ViewPager2 linked to a tab bar, plus a
 * search box whose target depends on the page currently shown. An optional "position" argument
 * picks the starting page. When FeatureFlags.isDebugEnabled() is true, an extra icon that opens
 * the location chooser is added over the layout.
 */
package app.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import com.google.android.material.tabs.TabLayoutMediator

import analytics.EventTracker
import app.ui.BaseFragment
import activitytracker.FeatureFlags
import app.databinding.FindFragmentBinding
import app.dorbelio.DorbeLioListFragment
import app.drama2.DramaListFragment
import discover.RankListFragment
import app.click.DebouncedClickListener
import swipe.navigate
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/find/open")
class FindFragment : BaseFragment() {

    companion object {}

    override fun getScreenName() = "Find_F"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FindFragmentBinding.inflate(layoutInflater, container, false)
        binding.run {
            viewPager.adapter = FindPagerAdapter(this@FindFragment)
            // Tab titles follow the adapter order: 0 is rank, 1 is drama and 2 is dorbelio. Any
            // other position gets the drama title, matching createFragment's fallback.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.tab_title_rank_list)
                    1 -> getString(R.string.tab_title_drama_list)
                    2 -> getString(R.string.tab_title_dorbelio_list)
                    else -> getString(R.string.tab_title_drama_list)
                }
            }.attach()
            // The lambda captures the local binding so the handler can read the pager's current
            // page at tap time.
            searchView.setOnClickListener(DebouncedClickListener {
                onSearchClick(binding, it)
            })
            if (arguments != null) {
                // Bundle.getInt returns 0 for an absent key, so arguments without "position" open
                // the rank page, and values outside 0 to 2 fall back to page 1. Example: position
                // 7 opens the drama page. Passing false makes the pager jump there without
                // animating.
                val pos = requireArguments().getInt("position")
                viewPager.setCurrentItem(if (pos == 0) 0 else if (pos == 1) 1 else if (pos == 2) 2 else 1, false)
            }
        }
        if (FeatureFlags.isDebugEnabled()) {
            val mappingView = AppCompatImageView(requireContext())
            mappingView.setImageResource(R.drawable.ic_debug)
            mappingView.setOnClickListener(View.OnClickListener(::onMapClick))
            // The icon is added to binding.root with CoordinatorLayout params and anchored bottom
            // right; the 100 is a bottom margin in pixels.
            val params = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            params.bottomMargin = 100
            binding.root.addView(mappingView, params)
        }
        return binding.root
    }

    /**
     * Page order here must match the tab titles and onSearchClick, which treats index 1 as the
     * drama page. FragmentStateAdapter creates the pages as they are needed.
     */
    class FindPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            // With the count fixed at three, createFragment is only asked for positions 0 to 2, so
            // its else branch is not reached.
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> RankListFragment()
                1 -> DramaListFragment()
                2 -> DorbeLioListFragment()
                else -> DramaListFragment()
            }
        }
    }

    private fun onSearchClick(binding: FindFragmentBinding, view: View) {
        // Only the drama tab opens drama search. The rank and dorbelio tabs both open dorbelio search.
        if (binding.viewPager.currentItem == 1) {
            val postcard = ARouter.getInstance().build("/search/drama")
            navigate(postcard)
            EventTracker.onEvent(context, "drama_chooseD_1")
        } else {
            val postcard = ARouter.getInstance().build("/search/dorbelio")
            navigate(postcard)
            EventTracker.onEvent(context, "drama_chooseS_1")
        }
    }

    /**
     * Reached only from the debug icon added in onCreateView.
     */
    private fun onMapClick(view: View) {
        val postcard = ARouter.getInstance().build("/map/choose_location")
        navigate(postcard)
    }
}
