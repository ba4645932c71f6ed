/*
 * Lets the user pick a place by panning a Baidu map. The map opens at the coordinates passed in
 * the intent, or at the last known device location when they are absent. Each time a pan or zoom
 * finishes, the new center is reverse-geocoded. A result with at least one POI is stored in
 * geoResult, fills the detail card and reveals the confirm button. Confirming turns the stored
 * result into a manual Location, hands it to LocationManager and closes the screen. The MapView
 * follows onPause/onResume, and it and the GeoCoder are released in onDestroy.
 */
package com.soltetia.jss.business.map

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.soltetia.jss.R
import app.click.DebouncedClickListener
import app.databinding.ActivityMapChooseLocationBinding
import app.location.Location
import app.location.LocationManager
import com.soltetia.jss.framework.activity.BaseActivity

@Route(path = "/map/choose_location")
class ChooseLocationActivity : BaseActivity() {
    private var mapView: MapView? = null
    private var geoCoder: GeoCoder? = null
    /**
     * Stays null until the first reverse-geocode result that carries a POI, and while it is null
     * the confirm handler does nothing.
     */
    private var geoResult: ReverseGeoCodeResult? = null

    override fun getPageName(): String {
        return "ChooseLocation_A"
    }

    override fun isSwipeable(): Boolean {
        return true
    }

    override fun isSwipeLocked(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 SDK
        SDKInitializer.initialize(application)
        // The SDK is initialized before the layout is inflated because the layout creates the
        // MapView, and BD09LL means coordinates are read and given as Baidu latitude/longitude.
        SDKInitializer.setCoordType(CoordType.BD09LL)

        val binding = ActivityMapChooseLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(DebouncedClickListener({ v -> onBackClick(v) }))
        binding.button.setOnClickListener { v -> onConfirmClick(v) }
        // The card and button stay hidden until a geocode result arrives, so there is nothing to
        // confirm before then; INVISIBLE keeps their layout space reserved.
        binding.poiDetail.visibility = View.INVISIBLE
        binding.button.visibility = View.INVISIBLE

        // 初始化地图
        val mapView = binding.mapView
        this.mapView = mapView
        mapView.setLogoPosition(LogoPosition.logoPostionleftTop)
        val baiduMap = mapView.getMap()

        // 固定缩放级别
        var builder = MapStatus.Builder()
        builder.zoom(16f)
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

        // 获取当前位置
        val location = LocationManager.getInstance().getLastKnownLocation()

        // 定位地图中心到指定经纬度，或默认到当前位置
        val latitude = this.intent.getDoubleExtra("latitude", location.latitude)
        val longitude = this.intent.getDoubleExtra("longitude", location.longitude)

        val ll = LatLng(latitude, longitude)
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll))

        // The pin marks the device location, not the intent coordinates, and is added only after
        // the map has loaded because building it projects coordinates to a screen point.
        baiduMap.setOnMapLoadedCallback(BaiduMap.OnMapLoadedCallback {
            this.addLocationOverlay(mapView, location, baiduMap)
        })
        baiduMap.setOnMapStatusChangeListener(
            object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(status: MapStatus?) {
                }

                override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
                }

                override fun onMapStatusChange(status: MapStatus?) {
                }

                // Geocoding only when the change finishes means a continuous drag triggers one
                // lookup instead of one per frame.
                override fun onMapStatusChangeFinish(status: MapStatus?) {
                    this@ChooseLocationActivity.onMapCenterChanged(status?.target)
                }
            }
        )

        geoCoder = GeoCoder.newInstance()
        // 设置地理编码回调
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener{
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                    /* no need */
                }
                // A null result or an empty POI list is ignored, leaving the previous result, card
                // text and button state unchanged.
                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    val poiInfo = result?.poiList?.getOrNull(0)
                    if (result == null || poiInfo == null) {
                        return
                    }
                    setGeoResult(result)
                    binding.nameText.text = poiInfo.name
                    binding.addressText.text = result.address
                    // %f prints six decimals, e.g. 39.945 becomes "39.945000, 116.404000",
                    // formatted with the default locale.
                    binding.latLongText.text = String.format("%f, %f", result.location.latitude, result.location.longitude)
                    binding.poiDetail.visibility = View.VISIBLE
                    binding.button.visibility = View.VISIBLE
                }
        })
    }

    private fun setGeoResult(geoResult: ReverseGeoCodeResult) {
        this.geoResult = geoResult
    }

    public fun onBackClick(view: View) {
        onBackPressed()
    }

    public fun onConfirmClick(view: View) {
        // 点击确认按钮，确认手动选择的位置
        val geoResult = geoResult ?: return
        val latitude = geoResult.location.latitude
        val longitude = geoResult.location.longitude
        val province = geoResult.addressDetail.province
        val city = geoResult.addressDetail.city
        val location = Location(
            latitude,
            longitude,
            province = province,
            city = city,
            source = "manual"
        ).updateTimestamp().register()
        LocationManager.getInstance().setManualLocation(location)
        // poiList has at least one entry here because geoResult is only stored when its first POI
        // was found.
        showToast("已更新定位到：" + geoResult.poiList[0].name)
        finish()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        geoCoder?.destroy()
        // Nulling the coder makes any later reverseGeocode call skip the request through the safe
        // call.
        geoCoder = null
        mapView?.onDestroy()
        mapView = null
    }

    private fun onMapCenterChanged(llo: LatLng?) {
        // 查询LatLng对应的地址信息
        reverseGeocode(llo)
    }

    private fun reverseGeocode(latLng: LatLng?) {
        if (latLng == null) {
            return
        }
        // The request is asynchronous; the answer arrives in the listener set in onCreate, with
        // POIs searched within a radius of 500 around the center.
        val reverseGeoCodeOption = ReverseGeoCodeOption()
            .location(latLng)
            .newVersion(1)  // 获取周边POI列表
            .radius(500)
        geoCoder?.reverseGeoCode(reverseGeoCodeOption)
    }

    private fun addLocationOverlay(mapView: MapView, location: Location, baiduMap: BaiduMap) {
        val pin = buildMarkerOptions(mapView, location.latitude, location.longitude)
        baiduMap.addOverlay(pin)
    }

    /**
     * The marker is fixed at the screen point the coordinates projected to when it was built, so
     * it stays at that point as the map is panned, with yOffset shifting the icon vertically.
     */
    private fun buildMarkerOptions(
        mapView: MapView,
        latitude: Double,
        longitude: Double,
        iconRes: Int = R.drawable.ic_map_pin,
        yOffset: Int = 40,
    ): MarkerOptions {
        val ll = LatLng(latitude, longitude)
        val point = mapView.map.projection.toScreenLocation(ll)

        val bitmap = BitmapDescriptorFactory.fromResource(iconRes)
        val marker = MarkerOptions()
            .position(ll)
            .fixedScreenPosition(point)
            .flat(true)  // 贴图保持和地图同一平面
            .icon(bitmap)
            .yOffset(yOffset)

        return marker
    }
}
