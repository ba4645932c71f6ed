/*
 * Covers the city and location flows: the home screen's permission prompt, the city picker, the
 * map screen and the location chooser. Fixes and reverse-geocode answers come from static test
 * hooks on LocationClient and GeoCoder. Each test signs in, then reads the drama tab's city_view
 * or LocationManager's last known location to see where a fix or a pick ended up.
 */
package drama

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationManager
import app.profile.HomeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.soltetia.jss.R
import com.soltetia.jss.business.home.HomeActivity
import com.soltetia.jss.business.map.ChooseLocationActivity
import com.soltetia.jss.business.map.MapActivity
import host.AppHost
import topic.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import swipe.NavigationHelper

@RunWith(RobolectricTestRunner::class)
class CityMapTest {
    private val host = AppHost()

    @After
    fun stop() {
        // The hooks are static and outlive this test instance. Clearing them before host.stop
        // keeps the next test from seeing this test's fix or answer.
        LocationClient.setTestLocation(null)
        GeoCoder.setReverseGeoCodeAnswer(null)
        host.stop()
    }

    /**
     * Builds a fix whose province and city are both the given name. For example, fix(31.2304,
     * 121.4737, "上海市") sets both to 上海市.
     */
    private fun fix(lat: Double, lng: Double, city: String) = BDLocation().apply {
        latitude = lat
        longitude = lng
        province = city
        this.city = city
    }

    /**
     * Waits for the home screen, switches to the integrated tab and returns its city label. The
     * label is a live view, so callers can read it again after later fixes.
     */
    private fun integratedTab(): TextView {
        host.runUntil { host.top() is HomeActivity }
        host.top().findViewById<View>(R.id.tab_integrated).performClick()
        host.run(300)
        return host.top().findViewById(R.id.city_view)
    }

    /**
     * Asked on the home screen, the member allows location: a first try that finds no fix (no signal) leaves the drama
     * tab's city label; 首页 pulled to refresh, the next fix reaches it.
     */
    @Test
    fun allowedFixReachesTheCityLabel() {
        // A location with only locType set and no coordinates, which stands for the first try that
        // finds no fix.
        LocationClient.setTestLocation(BDLocation().apply { locType = 62 })
        host.signIn()
        val label = integratedTab()
        // The label's text before any fix, kept to show that the failed try leaves it unchanged.
        val before = label.text.toString()
        val home = host.top()
        // The prompt the home screen raised. A null here means it never asked, which the assertion
        // reports.
        val asked = shadowOf(home).lastRequestedPermission
        assertNotNull(host.describe(), asked)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // A zero-filled IntArray gives PERMISSION_GRANTED for every requested permission. The
        // result is delivered by hand to the activity's callback.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        host.run(300)
        assertEquals(before, label.text.toString())
        // Swapped in before the pull, so the next locate attempt returns Shanghai.
        LocationClient.setTestLocation(fix(31.2304, 121.4737, "上海市"))
        home.findViewById<View>(R.id.tab_home).tap()
        host.run(300).pull((home as FragmentActivity).supportFragmentManager.fragments.first { it is HomeFragment }.requireView().findViewById(R.id.detail_scrollview))
        host.runUntil { label.text.toString() == "上海市" }
        assertEquals("上海市", label.text.toString())
    }

    /** The picker shows the located and hot cities and filters as the member types; the pick is the manual city, also after a restart. */
    @Test
    fun pickedCityIsTheManualLocationAfterRestart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocationClient.setTestLocation(fix(39.945, 116.404, "北京市"))
        host.signIn()
        val label = integratedTab()
        val home = host.top()
        label.performClick()
        host.runUntil { host.top() !== home }
        val picker = host.top()
        val list = picker.findViewById<RecyclerView>(R.id.list_view)
        // Waits for more than two bound rows, then runs briefly. Row 0 is checked for the located
        // city, row 1 for the hot cities.
        host.runUntil { list.childCount > 2 }.run(200)
        assertEquals(host.describe(), "北京市", list.getChildAt(0).findViewById<TextView>(R.id.city_name).text.toString())
        assertTrue(host.describe(), "杭州市" in host.texts(list.getChildAt(1)))

        // Typing the pinyin "hang" is expected to narrow the list down to 杭州市 alone.
        picker.findViewById<EditText>(R.id.edittext).setText("hang")
        host.run(300)
        assertEquals(listOf("杭州市"), host.texts(list))
        list.getChildAt(0).performClick()
        host.runUntil { picker.isFinishing }
        // Hands the picker's result code and intent to the home activity by hand. The home
        // activity's result handling is what updates the label.
        shadowOf(home).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        host.run(300)
        assertEquals("杭州市", label.text.toString())

        // The label must still read 杭州市 after a fresh restart, so the pick outlives the restart.
        host.restartFresh()
        assertEquals("杭州市", integratedTab().text.toString())
    }

    /** The map shows the shop with its card and the member's position, and the position marker follows new fixes. */
    @Test
    fun mapMarksTheShopAndFollowsTheMember() {
        host.signIn()
        // The shop's title, coordinates, address and distance travel as route extras. The marker
        // card is checked against them.
        NavigationHelper.navigate(ARouter.getInstance().build("/map/open").withString("title", "迷雾剧场")
            .withDouble("latitude", 39.9335).withDouble("longitude", 116.454)
            .withString("address", "三里屯路19号").withString("distance", "1.2km"))
        host.run(500)
        val map = host.top() as MapActivity
        // Overlays are read in shown order: index 0 is the shop marker with its info card, index 1
        // the member's position marker. Each is cast to Marker.
        val markers = map.findViewById<MapView>(R.id.mapview).map.shownOverlays.map { it as Marker }
        val card = markers[0].infoWindow.view
        assertEquals("迷雾剧场", card.findViewById<android.widget.TextView>(R.id.name).text.toString())
        assertEquals("三里屯路19号", card.findViewById<android.widget.TextView>(R.id.address).text.toString())
        assertEquals("1.2km", card.findViewById<android.widget.TextView>(R.id.distance).text.toString())

        LocationClient.setTestLocation(fix(31.2304, 121.4737, "上海市"))
        // Starts a new locate with the Shanghai fix. The second marker's latitude must then match
        // it within 1e-6.
        LocationManager.getInstance().startLocating()
        host.run(300)
        assertEquals(31.2304, markers[1].position.latitude, 1e-6)
    }

    /** The location chooser shows the place under the map's centre; confirming makes it the manual location. */
    @Test
    fun chosenPlaceIsTheManualLocation() {
        // Stubs the reverse geocode for the map's centre with one POI and a province/city address.
        // The POI name is expected in the toast, and the city as the manual location.
        GeoCoder.setReverseGeoCodeAnswer(ReverseGeoCodeResult().apply {
            poiList = listOf(PoiInfo("西湖文化广场", "中山北路"))
            address = "浙江省杭州市拱墅区"
            addressDetail = ReverseGeoCodeResult.AddressComponent().apply { province = "浙江省"; city = "杭州市" }
        })
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/map/choose_location"))
        host.runUntil { host.top() is ChooseLocationActivity }.run(500)
        val chooser = host.top()
        val confirm = chooser.findViewById<View>(R.id.button)
        // The confirm button must be visible before it is clicked, which is checked here.
        assertEquals(host.describe(), View.VISIBLE, confirm.visibility)
        confirm.performClick()
        host.runUntil { chooser.isFinishing }
        assertEquals("已更新定位到：西湖文化广场", ShadowToast.getTextOfLatestToast())
        assertEquals("杭州市", LocationManager.getInstance().getLastKnownLocation().city)
    }
}
