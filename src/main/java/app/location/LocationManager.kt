/*
 * Keeps one process-wide current location by combining Baidu SDK fixes with a manually set
 * location, saving both to AppSettings as JSON and notifying weakly held listeners on change.
 * Callers use getLocation or getLastKnownLocation; when a refresh is asked for or the GPS fix is
 * over an hour old, a permission request runs, and a full grant starts the client. The first
 * callback stops the client, and a usable fix is converted, given region codes from region.json,
 * saved and broadcast. Getters return what is held at call time, so a new fix arrives only through
 * listeners.
 */
package app.location

import activitytracker.ActivityTracker
import android.Manifest
import app.gallery.JsonUtils
import app.setting.AppSettings
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.soltetia.jss.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionCallback
import wheelpicker.Region
import app.log.Logger
import permission.PermissionRequester
import java.io.InputStreamReader
import java.lang.ref.WeakReference

class LocationManager {

    interface LocationListener {
        fun onLocationUpdated()
    }

    companion object {
        /**
         * Every call returns the same instance; the holder builds it on first use, which also
         * configures the client and starts loading regions.
         */
        @JvmStatic
        fun getInstance() = SingletonHolder.getInstance()
    }

    private object SingletonHolder {

        private val instance  = LocationManager()

        fun getInstance() : LocationManager {
            return instance
        }
    }

    /**
     * True while a permission dialog is pending, so the getters do not fire a second request.
     */
    private var requesting: Boolean = false
    /**
     * Weak references let listeners be collected without removing themselves; a collected entry
     * yields null and is skipped when notifying.
     */
    private val listeners = mutableListOf<WeakReference<LocationListener>>()
    private val locationClient = LocationClient(App.getInstance())
    /**
     * Null until the background load finishes; until then the name lookups return empty strings
     * and applyRegionCodes does nothing.
     */
    private var regions: List<Region>? = null
    /**
     * Set by startLocating and cleared by stopLocating, so the getters do not restart a session
     * already running.
     */
    private var locating = false

    private var bdLocation: BDLocation? = null
    /**
     * Both start as default instances and change only through copyFrom, so references handed out
     * by resolveLocation see every later update.
     */
    private var lastGpsLocation = Location()
    private var lastManualLocation = Location()

    private val locationListener : BDAbstractLocationListener = object : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation) {
            val latitude = location.latitude
            val longitude = location.longitude
            val radius = location.radius // 定位精度(单位：米)
            val coorType = location.coorType
            val locType = location.locType
            Logger.log(location.toString())
            Logger.log("onReceiveLocation,locCode = %d, addr=%s, coorType = %s", locType, location.addrStr, coorType)
            Logger.log("onReceiveLocation,radius = %f, latitude=%s, longitude = %s", radius, latitude, longitude)
            // Stopping comes before the type check, so every callback, failed or not, ends the
            // session; one start gives one result despite the one-second scan span.
            stopLocating()
            // Only these results carry a fix; 68 is the offline fix given when the network fails.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation && locType != BDLocation.TypeOffLineLocation
                && locType != BDLocation.TypeCacheLocation && locType != 68) {
                return
            }
            bdLocation = location
            val newLocation = convertLocation(location)
            // Equality checks coordinates only, so a fix at the same point is not copied and the
            // stored timestamp is not renewed.
            if (lastGpsLocation != newLocation) {
                lastGpsLocation.copyFrom(newLocation)
                saveLastLocations()
                notifyListeners()
            }
        }
    }

    init {
        // Address output matters because convertLocation reads the province and city names for
        // region-code matching.
        var locationOption = LocationClientOption()
        // 使用高精度
        locationOption.setIsNeedAddress(true)
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // 设置返回的坐标系类型
        locationOption.setCoorType("bd09ll")
        // 发起定位请求的间隔，单位是毫秒
        locationOption.setScanSpan(1000)
        // 是否需要使用GPS
        locationOption.setOpenGps(true)
        // 是否需要新版本的地址位置信息
        locationOption.setNeedNewVersionRgc(true)
        locationClient.setLocOption(locationOption)
        // Runs asynchronously, so the constructor returns before any regions exist.
        loadRegions()
    }

    /**
     * Referents are compared with equals, so adding the same listener twice keeps one entry.
     */
    fun addListener(listener: LocationListener) {
        synchronized(listeners) {
            var hasListener = false
            for (weakRef in listeners) {
                if (listener == weakRef.get()) {
                    hasListener = true
                    break
                }
            }
            if (!hasListener) {
                listeners.add(WeakReference(listener))
            }
        }
    }

    /**
     * Removes only the first entry whose referent equals the listener.
     */
    fun removeListener(listener: LocationListener) {
        synchronized(listeners) {
            val weakRef = listeners.find { it.get() == listener }
            weakRef?.let { listeners.remove(it) }
        }
    }

    /**
     * The dialog is shown on ActivityTracker's current activity; a denial or a partial grant only
     * clears the flag and starts nothing.
     */
    fun requestPermissions() {
        requesting = true
        PermissionRequester.with(ActivityTracker.getInstance().currentActivity)
            .permissions(arrayOf(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)))
            .callback(object : PermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    requesting = false
                    if (allGranted) {
                        startLocating()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, alwaysDenied: Boolean) {
                    requesting = false
                }
            }).request()
    }

    fun getLocationWithRefresh(refresh: Boolean) : Location {
        // Example: a fix taken 61 minutes ago gives 3,660,000 ms elapsed, over the 3,600,000 ms
        // limit, so a request starts, yet the value returned still comes from held data.
        if ((refresh || isStale()) && !locating && !requesting) {
            requestPermissions()
        }
        return resolveLocation(true)
    }

    fun getLocation() = getLocationWithRefresh(false)

    fun getLastKnownLocation() = getLastKnownLocationWithRefresh(false)

    /**
     * Same refresh trigger as getLocationWithRefresh, but the answer prefers the manual location
     * over the GPS one.
     */
    fun getLastKnownLocationWithRefresh(refresh: Boolean) : Location {
        if ((refresh || isStale()) && !locating && !requesting) {
            requestPermissions()
        }
        return resolveLocation(false)
    }

    /**
     * The argument is copied into the held manual instance, so later edits to the argument do not
     * reach the manager; its source tag decides whether it counts as non-default.
     */
    fun setManualLocation(location: Location) {
        lastManualLocation.copyFrom(location)
        saveLastLocations()
        notifyListeners()
    }

    private fun notifyListeners() {
        for(ref in listeners) {
            ref.get()?.onLocationUpdated()
        }
    }

    /**
     * A GPS location never fixed has timestamp 0, so it is always stale and every getter call
     * tries a refresh.
     */
    private fun isStale() : Boolean = lastGpsLocation.isExpired(3600_000L)

    private fun resolveLocation(preferGps: Boolean = false) : Location {
        // Storage is read only while both held locations are default, as after process start; once
        // either is set, saved values are no longer consulted.
        if (lastManualLocation.isDefault() && lastGpsLocation.isDefault()) {
            var updated = false
            // 定位信息全部是默认值, 尝试从存储中加载上次的位置
            val locationJson = AppSettings.getString("LAST_LOCATION")
            val mLocationJson = AppSettings.getString("LAST_MANUAL_LOCATION")
            val manualLocation = if (mLocationJson.isNotEmpty()) {
                JsonUtils.fromJson(mLocationJson, Location::class.java)
            } else null
            val gpsLocation = if (locationJson.isNotEmpty()) {
                JsonUtils.fromJson(locationJson, Location::class.java)
            } else null
            // Saved entries that are still default are skipped, and listeners hear of the reload
            // only when something non-default came back.
            if (manualLocation != null && !manualLocation.isDefault()) {
                lastManualLocation.copyFrom(manualLocation)
                updated = true
            }
            if (gpsLocation != null && !gpsLocation.isDefault()) {
                lastGpsLocation.copyFrom(gpsLocation)
                updated = true
            }
            if (updated) {
                notifyListeners()
            }
        }
        // Location数据中存在有效的定位信息
        if (preferGps) {
            // 首选Gps定位信息
            if (!lastGpsLocation.isDefault()) {
                return lastGpsLocation
            }
            if (!lastManualLocation.isDefault()) {
                return lastManualLocation
            }
        } else {
            // 首选手动设置的位置信息
            if (!lastManualLocation.isDefault()) {
                return lastManualLocation
            }
            if (!lastGpsLocation.isDefault()) {
                return lastGpsLocation
            }
        }
        // 都没有有效的定位信息
        return if (preferGps) {
            // Reached only when both are default; the preferred default instance is returned and
            // is later filled in place by a fix or a manual setting.
            lastGpsLocation
        } else {
            lastManualLocation
        }
    }

    /**
     * Serialises both locations: the GPS fix under "LAST_LOCATION", the manual one under
     * "LAST_MANUAL_LOCATION".
     */
    private fun saveLastLocations() {
        // Both keys are rewritten on each save, even when only one location changed.
        val locationJson = JsonUtils.objectToJson(lastGpsLocation)
        AppSettings.putString("LAST_LOCATION", locationJson)
        val mLocationJson = JsonUtils.objectToJson(lastManualLocation)
        AppSettings.putString("LAST_MANUAL_LOCATION", mLocationJson)
    }

    /**
     * The listener is registered before the client starts so the first callback reaches it;
     * calling this directly skips the permission request.
     */
    fun startLocating() {
        locating = true
        locationClient.registerLocationListener(locationListener)
        locationClient.start()
    }

    fun stopLocating() {
        locating = false
        locationClient.stop()
        locationClient.unRegisterLocationListener(locationListener)
    }

    /**
     * Finds the province by code, then the city among its children; a city code missing from that
     * province gives an empty string, as do unloaded regions.
     */
    fun getCityName(provinceCode: Int, cityCode: Int) : String {
        regions?.let { regions ->
            for(region in regions) {
                if (provinceCode == region.code) {
                    for(childRegion in region.children) {
                        if (cityCode == childRegion.code) {
                            return childRegion.name
                        }
                    }
                    break
                }
            }
        }
        return ""
    }

    /**
     * Returns the first province name with a matching code, or empty when none matches or regions
     * are not loaded.
     */
    fun getProvinceName(code: Int) : String {
        regions?.let { regions ->
            for(region in regions) {
                if (code == region.code) {
                    return region.name
                }
            }
        }
        return ""
    }

    /**
     * Only five fields are passed, so the region codes start at the class defaults and change only
     * on a name match; the gps source makes the result non-default.
     */
    fun convertLocation(location: BDLocation) : Location {
        val latitude = location.latitude
        val longitude = location.longitude
        val province = location.province
        val city = location.city
        return Location(latitude, longitude, province, city, "gps").updateTimestamp().register()
    }

    /**
     * A region name must be a prefix of the location's name: the first matching province sets
     * provinceCode, then the first matching child sets cityCode; with no city match, provinceCode
     * changes while cityCode keeps its old value.
     */
    fun applyRegionCodes(location: Location) {
        regions?.let {
            for (province in it) {
                if (location.province.startsWith(province.name)) {
                    location.provinceCode = province.code
                    for (city in province.children) {
                        if (location.city.startsWith(city.name)) {
                            location.cityCode = city.code
                            break
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * Parses region.json from the app assets with Gson on the IO dispatcher and publishes the list
     * in one assignment; nothing waits for it, so early lookups see null.
     */
    fun loadRegions() {
        CoroutineScope(Dispatchers.IO).launch {
            val inputStream = App.getInstance().assets.open("region.json")
            val reader = com.google.gson.stream.JsonReader(InputStreamReader(inputStream, Charsets.UTF_8))
            val regionList: List<Region> = com.google.gson.GsonBuilder().create().fromJson(reader, object : com.google.gson.reflect.TypeToken<List<Region>>() {}.type)
            regions = regionList
        }
    }
}
