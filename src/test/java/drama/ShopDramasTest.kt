/*
 * Opens a shop's detail screen by route and works through what hangs off it: its drama list with
 * genre, member and tag chips, a drama's cover preview, collecting the shop, its map and its phone
 * line. openShop waits until the shop's address appears, then reads the detail fragment's private
 * binding by reflection so the tests can use its views directly. Checks go through host.describe,
 * fragment arguments, paged adapter items and the server's last request bodies.
 */
package drama

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import app.databinding.DorbelioDetailBinding
import app.databinding.FragmentDramaDetailBinding
import app.drama.DramaInfo
import app.dorbelio.DorbeLioDetailFragment
import app.drama2.DramaDetailFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.business.image.ImagePreviewActivity
import com.soltetia.jss.business.map.MapActivity
import host.AppHost
import topic.tap
import me.relex.circleindicator.CircleIndicator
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
class ShopDramasTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun fragments() = (host.top() as FragmentActivity).supportFragmentManager.fragments

    private fun openShop(): DorbelioDetailBinding {
        // Waits until any activity is on top, whichever it is.
        host.signIn().runUntil { runCatching { host.top() }.isSuccess }
        NavigationHelper.navigate(ARouter.getInstance().build("/dorbelio/detail").withString("dorbelio_info", """{"id":"s1","name":"迷雾剧场·三里屯店"}"""))
        // The address text showing is the sign that the shop's detail has bound.
        host.runUntil { "北京市朝阳区三里屯路19号" in host.describe() }
        val detail = fragments().first { it is DorbeLioDetailFragment }
        // The binding is a private field, read by reflection so its views can be tapped directly.
        return DorbeLioDetailFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(detail) as DorbelioDetailBinding
    }

    /**
     * The shop detail's title opens all its dramas: a row opens the drama (its cover shows the role
     * pictures with page dots), a genre chip lists just that genre, each chip filter reaches the request.
     */
    @Test
    fun shopDramasFilterAndOpenTheDrama() {
        val binding = openShop()
        val shop = host.top()
        // The title opens the screen listing all of this shop's dramas.
        binding.titleView.tap()
        host.runUntil { host.top() !== shop }
        val screen = host.top()
        val list = screen.findViewById<RecyclerView>(R.id.list_view)
        host.runUntil { list.childCount > 0 }.run(200)
        assertTrue(host.describe(), "雾港疑云" in host.texts(list))

        list.getChildAt(0).tap()
        host.runUntil { host.top() !== screen }.run(300)
        val drama = fragments().first { it is DramaDetailFragment }
        val detail = DramaDetailFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(drama) as FragmentDramaDetailBinding
        // Waits for the role list to load before the cover is tapped.
        host.runUntil { detail.viewModel?.dramaRoleList != null }
        detail.coverImage.tap()
        host.runUntil { host.top() is ImagePreviewActivity }
        val dots = host.top().findViewById<CircleIndicator>(R.id.ci_image_preview_indicator)
        assertEquals(3, dots.childCount) // two roles and the cover
        // The first finish closes the preview and the second closes the drama, returning to the
        // shop's drama list.
        host.top().finish()
        host.run(300)
        host.top().finish()
        host.run(300)

        screen.findViewById<View>(R.id.drama_type_3).tap() // 恐怖
        @Suppress("UNCHECKED_CAST")
        val rows = { (list.adapter as PagingDataAdapter<DramaInfo, *>).snapshot().items.map { it.name } }
        host.runUntil { rows() == listOf("山村老宅") }
        assertEquals(listOf("山村老宅"), rows())
        // The chips are tapped one after another, so the last body must carry them together with
        // the genre.
        for (chip in listOf(R.id.member_count_6, R.id.drama_tag_2)) {
            screen.findViewById<View>(chip).tap()
            host.run(300)
        }
        val body = host.server.lastBody("/read/v1/choose/drama/getShopDramaList")!!
        // shopId comes from the route, member and tags from the two chips just tapped, and type
        // from the genre chip.
        for (part in listOf("\"shopId\":\"s1\"", "\"member\":6", "\"tags\":\"现代\"", "\"type\":3")) {
            assertTrue(body, part in body)
        }
    }

    /** On a shop's detail, collect reaches the server, the card's address opens the map and its phone line dials. */
    @Test
    fun shopCollectsOpensTheMapAndDials() {
        val binding = openShop()
        // Fires the toolbar's collect item as a tap on it would.
        binding.toolbar.menu.performIdentifierAction(R.id.action_collect, 0)
        host.runUntil { host.server.lastBody("/main/v1/shop/collect") != null }
        val body = host.server.lastBody("/main/v1/shop/collect")!!
        assertTrue(body, "\"collect\":true" in body)
        // contentLayout opens the map, while detailLayout below opens a dialog listing the phone
        // lines.
        binding.detailInfoCard.contentLayout.performClick()
        host.runUntil { host.top() is MapActivity }
        assertTrue(host.describe(), host.top() is MapActivity)
        host.top().finish()
        host.run(300)
        binding.detailInfoCard.detailLayout.performClick()
        val menu = host.run(300).dialog()!!.findViewById<RecyclerView>(R.id.recyclerview)
        host.runUntil { menu.childCount > 0 }
        menu.getChildAt(0).performClick()
        // The dial intent is taken from the application's queue of started activities rather than
        // launched.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:010-60000001", dial.data.toString())
    }
}
