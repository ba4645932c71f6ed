/*
 * Shows a target point taken from the intent, with an info card, plus a second marker for the
 * device's current position, and picks a zoom meant to keep both in view. onCreate adds both
 * overlays and keeps the target's options and the GPS Marker in fields. While the screen is
 * resumed, it listens to LocationManager, and each update moves the GPS marker and recomputes the
 * zoom. onPause removes the listener, so no updates are handled while hidden. onDestroy releases
 * the MapView and clears the fields that guard zoomToFit and onLocationUpdated.
 */
package com.soltetia.jss.business.map

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.soltetia.jss.R
import app.click.DebouncedClickListener
import app.databinding.ActivityMapBinding
import app.databinding.MapInfoCardBinding
import app.location.LocationManager
import util.GeoUtils
import com.soltetia.jss.framework.activity.BaseActivity

@Route(path = "/map/open")
class MapActivity : BaseActivity(), LocationManager.LocationListener {
    private var mapView: MapView? = null
	/**
	 * Only the options are kept, because zoomToFit needs just the target's position.
	 */
	private var targetMarker: MarkerOptions? = null
	/**
	 * Holds the live overlay returned by addOverlay so updates can move it in place rather than
	 * adding new markers.
	 */
	private var gpsMarker: Marker? = null

    override fun getPageName(): String {
        return "Map_A"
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
        SDKInitializer.setCoordType(CoordType.BD09LL)

        val binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = this.intent.getStringExtra("title")

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener(DebouncedClickListener({ v ->
            this@MapActivity.onBackClick(v)
        }))
        // 初始化地图
        val mapView = binding.mapview
        mapView.setLogoPosition(LogoPosition.logoPostionleftTop)
        val baiduMap = mapView.getMap()

        // These fixed coordinates are used when the caller passes none.
        val latitude = this.intent.getDoubleExtra("latitude", 39.945)
        val longitude = this.intent.getDoubleExtra("longitude", 116.404)
        val address = this.intent.getStringExtra("address")
        val distance = this.intent.getStringExtra("distance")

        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(latitude, longitude)))

        val options = buildMarkerWithInfo(latitude, longitude, title = title, address = address, distance = distance)
        baiduMap.addOverlay(options)

        val location = LocationManager.getInstance().getLastKnownLocation()
        // No title is passed, so the GPS marker gets no info window; its own icon uses a larger
        // vertical offset of 60.
        val gpsMarker = baiduMap.addOverlay(
            buildMarkerWithInfo(location.latitude, location.longitude, R.drawable.ic_map_gps, 60)) as Marker

        // Assigned before zoomToFit is called, since zoomToFit returns early while mapView is
        // null.
        this.mapView = mapView

		this.targetMarker = options
		this.gpsMarker = gpsMarker

		zoomToFit(location.latitude, location.longitude)
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        mapView = null
		targetMarker = null
		gpsMarker = null
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
		// The listener is removed here and re-added in onResume, so location updates are only
		// handled while the screen is visible.
		LocationManager.getInstance().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
		LocationManager.getInstance().addListener(this)
    }

    override fun onLocationUpdated() {
        // Returns for a callback that arrives after onDestroy has cleared these fields.
        if (mapView == null || gpsMarker == null) {
            return
        }

        val location = LocationManager.getInstance().getLastKnownLocation()
        val latitude = location.latitude
        val longitude = location.longitude
        val ll = LatLng(latitude, longitude)
        gpsMarker?.position = ll

        zoomToFit(latitude, longitude)
    }

    private fun buildMarkerWithInfo(
        latitude: Double,
        longitude: Double,
        iconRes: Int = R.drawable.ic_map_pin,
        yOffset: Int = 40,
        title: String? = "",
        address: String? = "",
        distance: String? = ""
    ): MarkerOptions {
        val ll = LatLng(latitude, longitude)

        var info: InfoWindow? = null
        // The info window is built only for a non-null, non-empty title; otherwise the marker is
        // given a null window.
        if (title != null && title.isNotEmpty()) {
            val binding = MapInfoCardBinding.inflate(layoutInflater)
            binding.distanceView.text = title
            binding.titleView.text = address
            binding.subtitleView.text = distance
            // The negative offset of -110 places the card above the pin rather than over it.
            info = InfoWindow(binding.root, LatLng(latitude, longitude), -110)
        }

        val bitmap = BitmapDescriptorFactory.fromResource(iconRes)
        val marker = MarkerOptions()
            .position(ll)
            .flat(true)  // 贴图保持和地图同一平面
            .draggable(false)
            .icon(bitmap)
            .infoWindow(info)
            .yOffset(yOffset)

        return marker
    }

	/**
	 * 根据标记位置与当前位置的距离，计算合适的 zoom 值，使两个点在视野内
	 */
	private fun zoomToFit(latitude: Double, longitude: Double) {
        if (mapView == null) {
            return
        }
		val targetMarker = targetMarker ?: return

        val targetPos = targetMarker.getPosition()

		// Distance from the device position to the target, in meters going by the GeoUtils call
		// name.
		val distance = GeoUtils.distanceMeters(latitude,longitude, targetPos.latitude, targetPos.longitude)
		// Thresholds are exclusive: 25000 gives 11, exactly 20000 gives 12, 3000 or 1500 give 15,
		// and 800 gives 17.
		val zoom = when {
			distance > 20000 -> 11.0f
			distance > 10000 -> 12.0f
			distance > 5000 -> 14.0f
			distance > 2000 -> 15.0f
			distance > 1000 -> 15.0f
			else -> 17.0f
		}

        // The builder sets only the zoom level.
        val builder = MapStatus.Builder().zoom(zoom)
        mapView?.map?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
	}

}
