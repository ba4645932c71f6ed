/*
 * Exercises the Find screen's three tabs and the rank card on the 剧本 tab, with the member placed
 * at a fixed Beijing point so that distance sorts have a known order. The helpers chain together.
 * openFind grants location and routes to the given tab. page waits for a child fragment of the
 * wanted type to have a view. list and loaded wait for its RecyclerView to bind rows. rows and
 * rowsOnce read the paged items straight from the adapter. choose drives a NiceSpinner through its
 * private popup, and the filter tests then read the last request body the server received.
 */
package drama

import android.view.View
import android.Manifest
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import app.databinding.RankListSimpleItemBinding
import app.drama2.DramaDetailFragment
import app.profile.FindFragment
import app.profile.IntegratedFragment
import com.soltetia.jss.business.home.HomeActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dorbelio.DorbeLioListFragment
import app.drama.DramaInfo
import app.drama2.DramaListFragment
import app.house.DorbeLioInfo
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.spinner.NiceSpinner
import discover.RankListFragment
import home.Peer
import host.AppHost
import topic.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import swipe.NavigationHelper

@RunWith(RobolectricTestRunner::class)
class FindTest {
    private val host = AppHost()

    @After
    fun stop() {
        // The test location is static, so it is cleared before the next test.
        LocationClient.setTestLocation(null)
        host.stop()
    }

    private fun openFind(position: Int) {
        // located at the 推理社·国贸店 shop (s2); 迷雾剧场·三里屯店 (s1) is 2.8 km off, the others over 5 km
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocationClient.setTestLocation(BDLocation().apply { latitude = 39.9087; longitude = 116.4605; province = "北京市"; city = "北京市" })
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/find/open").withInt("position", position))
        host.run(500)
    }

    /**
     * Tab pages sit in child fragment managers, so this waits until a child fragment of type T has
     * created its view. The reified T lets the is-check run at runtime.
     */
    private inline fun <reified T : Fragment> page(): T {
        host.runUntil { pages().any { it is T && it.view != null } }
        return pages().first { it is T } as T
    }

    /**
     * Flattens the top activity's fragments into their child fragments, where the ViewPager2 pages
     * are kept.
     */
    private fun pages() = (host.top() as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }

    private fun list(fragment: Fragment): RecyclerView = fragment.requireView().findViewById(R.id.list_view)

    /**
     * Waits for the first bound row, then runs a little longer so the rest can bind.
     */
    private fun loaded(fragment: Fragment) = host.runUntil { list(fragment).childCount > 0 }.run(200)

    /**
     * The list's adapter is a ConcatAdapter, and the first PagingDataAdapter in it holds the data
     * rows. snapshot().items gives the items loaded so far, without any header or footer adapters.
     * The cast is unchecked, so T must match the list's item type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> rows(fragment: Fragment) = ((list(fragment).adapter as ConcatAdapter).adapters
        .first { it is PagingDataAdapter<*, *> } as PagingDataAdapter<T, *>).snapshot().items

    /** The list's rows once they are the expected ones (or as they stand after the wait). */
    private fun <T : Any> rowsOnce(fragment: Fragment, name: (T) -> String, expected: (List<String>) -> Boolean): List<String> {
        // Waits until expected holds on the mapped names, then reads them again. If the wait never
        // succeeds, the caller's equality check reports whatever did load.
        host.runUntil { expected(rows<T>(fragment).map(name)) }
        return rows<T>(fragment).map(name)
    }

    /** Chooses an entry of a filter as a member does: opens its list and taps the entry. */
    private fun choose(spinner: NiceSpinner, position: Int) {
        spinner.performClick()
        // NiceSpinner keeps its popup in a private field, which is read by reflection once the
        // click has opened it.
        val popup = NiceSpinner::class.java.getDeclaredField("popup").apply { isAccessible = true }.get(spinner) as ListPopupWindow
        // A short run lays out the popup's rows before one is picked by index.
        host.run(100)
        // Indexes the laid-out children, so position counts from the first entry shown.
        popup.listView!!.performItemClick(popup.listView!!.getChildAt(position), position, position.toLong())
        host.run(500)
    }

    /** The three tabs list the rank lists, the dramas and the shops from the server. */
    @Test
    fun findShowsRanksDramasAndShops() {
        openFind(0)
        val ranks = page<RankListFragment>()
        loaded(ranks)
        assertTrue(host.describe(), host.texts(list(ranks)).contains("热门榜"))

        val pager = host.top().findViewById<ViewPager2>(R.id.view_pager)
        // smoothScroll false switches to the page at once.
        pager.setCurrentItem(1, false)
        host.run(500)
        val dramas = page<DramaListFragment>()
        loaded(dramas)
        assertTrue(host.describe() + " rows " + list(dramas).childCount, host.texts(list(dramas)).contains("雾港疑云"))

        pager.setCurrentItem(2, false)
        host.run(500)
        val shops = page<DorbeLioListFragment>()
        loaded(shops)
        assertTrue(host.describe(), host.texts(list(shops)).any { it.startsWith("迷雾剧场") })
    }

    /** A rank card on the 剧本 tab: its second drama opens that drama's detail, the card opens Find's rank tab. */
    @Test
    fun rankCardOpensItsDramaAndTheRankTab() {
        host.signIn().runUntil { host.top() is HomeActivity }
        val home = host.top() as FragmentActivity
        home.findViewById<View>(R.id.tab_integrated).tap()
        // The rank cards are the list_view inside the rank_list view of IntegratedFragment.
        val cards = home.supportFragmentManager.fragments.first { it is IntegratedFragment }.requireView()
            .findViewById<android.view.View>(R.id.rank_list).findViewById<RecyclerView>(R.id.list_view)
        host.runUntil { cards.childCount > 0 }.run(200)
        // The data binding gives both the row's item and its sub-views, so the test can tap parts
        // of the card.
        val card = DataBindingUtil.getBinding<RankListSimpleItemBinding>(cards.getChildAt(0))!!
        // countGroup opens dramaList[1], the second drama; its id is then looked for in the detail
        // fragment's drama_info argument.
        card.countGroup.tap()
        host.runUntil { host.top() !== home }
        val drama = (host.top() as FragmentActivity).supportFragmentManager.fragments.first { it is DramaDetailFragment }
        assertTrue(host.describe(), "\"id\":\"${card.item!!.dramaList[1].id}\"" in drama.requireArguments().getString("drama_info")!!)
        host.top().finish()
        host.runUntil { host.top() === home }
        card.titleText.tap()
        host.runUntil { host.top() !== home }
        assertTrue(host.describe(), (host.top() as FragmentActivity).supportFragmentManager.fragments.any { it is FindFragment })
        // The card must open Find on its first tab, the rank tab.
        assertEquals(0, host.top().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        loaded(page<RankListFragment>())
    }

    /** The sorts list by distance and by score, a genre lists just its dramas; each filter and the sort reach the list request. */
    @Test
    fun dramaFiltersReachTheRequest() {
        // A Peer scores d5, so the highest-score sort has a first row with a non-zero score.
        Peer(host.server, "评分者").send("POST", "/main/v1/comment/comment", """{"type":1,"targetId":"d5","comment":"笑到最后","score":50}""")
        openFind(1)
        val dramas = page<DramaListFragment>()
        loaded(dramas)
        val view = dramas.requireView()
        choose(view.findViewById(R.id.sort_spinner), 2) // 距离最近: the dramas of the shop here first
        val near = setOf("雾港疑云", "深海回声", "时间裂缝")
        // Expects six dramas, with the three dramas of the nearby shop first in any order.
        assertEquals(near, rowsOnce<DramaInfo>(dramas, { it.name }) { it.size == 6 && it.take(3).toSet() == near }.take(3).toSet())
        choose(view.findViewById(R.id.sort_spinner), 1) // 评分最高
        // A positive first score means the list sorted by score has arrived.
        host.runUntil { rows<DramaInfo>(dramas).firstOrNull()?.score ?: 0 > 0 }
        val scores = rows<DramaInfo>(dramas).map { it.score }
        assertTrue("$scores", scores[0] > 0 && scores == scores.sortedDescending())
        choose(view.findViewById(R.id.type_spinner), 2) // 推理
        val genre = setOf("雾港疑云", "时间裂缝")
        assertEquals(genre, rowsOnce<DramaInfo>(dramas, { it.name }) { it.toSet() == genre }.toSet())
        choose(view.findViewById(R.id.member_spinner), 3)
        choose(view.findViewById(R.id.distance_spinner), 3)
        choose(view.findViewById(R.id.tags_spinner), 1)
        // All five parts must be in this one latest body, so each filter choice is kept when
        // another filter changes.
        val body = host.server.lastBody("/read/v1/choose/drama/list")!!
        // Read from the same array resource at index 1, so the expected tag follows that resource.
        val tag = host.top().resources.getStringArray(R.array.filter_tags_value)[1]
        for (part in listOf("\"type\":2", "\"member\":6", "\"ranking\":1", "\"distance\":10", "\"tags\":\"$tag\"")) {
            assertTrue(body, body.contains(part))
        }
    }

    /** The shop list's sort filter reaches its request (it was never sent); 距离最近 lists the nearest first. */
    @Test
    fun shopSortReachesTheRequest() {
        openFind(2)
        val shops = page<DorbeLioListFragment>()
        loaded(shops)
        choose(shops.requireView().findViewById(R.id.sort_spinner), 2)
        val nearest = listOf("推理社·国贸店", "迷雾剧场·三里屯店")
        // Exactly these two shops, nearest first.
        assertEquals(nearest, rowsOnce<DorbeLioInfo>(shops, { it.name }) { it == nearest })
        choose(shops.requireView().findViewById(R.id.distance_spinner), 3)
        choose(shops.requireView().findViewById(R.id.sort_spinner), 1)
        val body = host.server.lastBody("/read/v1/choose/shop/list")!!
        // The sort choice made last and the distance choice made before it must both be in the
        // latest body.
        assertTrue(body, body.contains("\"sort\":1") && body.contains("\"distance\":10"))
    }
}
