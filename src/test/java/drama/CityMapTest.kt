package drama

import android.Manifest
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationManager
import app.search.CitySearchContract
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.soltetia.jss.R
import com.soltetia.jss.business.map.MapActivity
import host.AppHost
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
class CityMapTest {
    private val host = AppHost()

    @After
    fun stop() {
        LocationClient.setTestLocation(null)
        host.stop()
    }

    private fun fix(lat: Double, lng: Double, city: String) = BDLocation().apply {
        latitude = lat
        longitude = lng
        province = city
        this.city = city
    }

    /** The map shows the shop with its card and the member's position, and the position marker follows new fixes. */
    @Test
    fun mapMarksTheShopAndFollowsTheMember() {
        host.signIn()
        NavigationHelper.navigate(ARouter.getInstance().build("/map/open").withString("title", "迷雾剧场")
            .withDouble("latitude", 39.9335).withDouble("longitude", 116.454)
            .withString("address", "三里屯路19号").withString("distance", "1.2km"))
        host.run(500)
        val map = host.top() as MapActivity
        val markers = map.findViewById<MapView>(R.id.mapview).map.shownOverlays.map { it as Marker }
        val card = markers[0].infoWindow.view
        assertEquals("迷雾剧场", card.findViewById<android.widget.TextView>(R.id.name).text.toString())
        assertEquals("三里屯路19号", card.findViewById<android.widget.TextView>(R.id.address).text.toString())
        assertEquals("1.2km", card.findViewById<android.widget.TextView>(R.id.distance).text.toString())

        LocationClient.setTestLocation(fix(31.2304, 121.4737, "上海市"))
        LocationManager.getInstance().startLocating()
        host.run(300)
        assertEquals(31.2304, markers[1].position.latitude, 1e-6)
    }
}
