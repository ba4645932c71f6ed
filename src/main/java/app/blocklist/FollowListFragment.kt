/*
 * Builds a two-tab pager whose pages are cursor-paged lists of FollowAdapter rows. One page loads
 * the following list and the other the fan list of the member in the "user_id" argument. The tab
 * layout takes its titles from the pager adapter, and the "position" argument picks the tab shown
 * first.
 */
package app.blocklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import app.api.MemberApi
import app.commonlist.CursorPagedListLoader
import app.databinding.CommonListBinding
import app.databinding.FragmentFollowListBinding
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import paging.model.NonSequentialPagedRequest

/** A member's following (position 0) and fans (position 1), for "user_id". */
@Route(path = "/user/follow")
class FollowListFragment : BaseFragment() {

    override fun getScreenName() = "Follow_F"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFollowListBinding.inflate(inflater, container, false)
        // getLong gives 0 when "user_id" is missing, and requireArguments throws when the fragment
        // has no arguments at all.
        val userId = requireArguments().getLong("user_id")
        val titles = listOf(getString(R.string.follow_tab_following), getString(R.string.follow_tab_fans))
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun getPageTitle(position: Int) = titles[position]
            // instantiateItem returns the page's root view itself, so identity is the test.
            override fun isViewFromObject(view: View, item: Any) = view == item
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
            // Each call builds a new list and a new loader tied to the view lifecycle, so a page
            // that is created again after destroyItem loads its list again.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val list = CommonListBinding.inflate(layoutInflater)
                CursorPagedListLoader(viewLifecycleOwner.lifecycleScope, list, FollowAdapter(viewLifecycleOwner.lifecycleScope), { NonSequentialPagedRequest() }, { r ->
                    if (position == 0) MemberApi.get().getFollowList(userId, r) else MemberApi.get().getFanList(userId, r)
                }).setup().disableItemAnimator().load()
                container.addView(list.root)
                return list.root
            }
        }
        binding.tablayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = requireArguments().getInt("position")
        return binding.root
    }
}
