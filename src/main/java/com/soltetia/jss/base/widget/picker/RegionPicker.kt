/*
 * Shows a two-column province and city picker built from two WheelViews, filling them from the
 * region.json asset in a background coroutine. Once loading finishes, the province wheel lists
 * every top-level Region and the city wheel lists the children of the selected province. Any wheel
 * change runs updateSelection, which reloads the city column when the province changed and
 * refreshes provinceItem and cityItem, the copies the code and position getters read. selectRegion
 * can be called before loading ends; its arguments are kept and applied once the data arrives.
 */
package com.soltetia.jss.base.widget.picker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wheelpicker.GeoPoint
import wheelpicker.Region
import wheelpicker.WheelView

/**
 * 省市选择器
 **/
class RegionPicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val provinceWheel = WheelView<String>(context)
    private val cityWheel = WheelView<String>(context)

    /**
     * Stays empty until loading completes, and selectRegion treats an empty list as not yet
     * loaded.
     */
    private val regions = ArrayList<Region>()
    /**
     * Hold copies of the selected province and city Region, which the code and position getters
     * read.
     */
    private val provinceItem = Region()
    private val cityItem = Region()

    /**
     * Names read back from the wheels on the previous updateSelection, compared with the new ones
     * to spot changes.
     */
    private var province: String = ""
    private var city: String = ""
    /**
     * Arguments of a selectRegion call made before loading; an empty pendingProvince means nothing
     * is waiting.
     */
    private var pendingProvince: String = ""
    private var pendingCity: String = ""

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)

        addView(provinceWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1f })
        addView(cityWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1f })

        provinceWheel.cyclic = false
        // Both wheels share one handler, so a move in either column re-reads both selections.
        provinceWheel.listener = WheelView.OnItemSelectedListener { _, _ -> updateSelection() }

        cityWheel.cyclic = false
        cityWheel.listener = WheelView.OnItemSelectedListener { _, _ -> updateSelection() }

        // 解析json数据源文件
        loadRegions()
    }

    /**
     * 获取省市数据源
     */
    private fun loadRegions() {
        // Parsing runs on IO; regions is filled on Main where the wheels get their data, so
        // selectRegion finds either both empty (and waits) or both filled.
        CoroutineScope(Dispatchers.IO).launch {
            val obj = GsonBuilder().create().fromJson<List<Region>>(
                JsonReader(context.assets.open(("region.json")).reader()),
                RegionListType().type,
            )
            withContext(Dispatchers.Main) {
                regions.clear()
                regions.addAll(obj)
                provinceWheel.setData(regions.map { it.name })
                provinceItem.copyFrom(regions[0])  // 第一次默认选中第一个
                cityWheel.setData(provinceItem.children.map { it.name })  // 第一次默认获取第一个省份的城市

                // Province and city start empty, so this first call sees both as changed and fills
                // the names and item copies from the first-item defaults.
                updateSelection()

                // Runs last so that a selection stored before loading overrides the first-item
                // default.
                applyPendingSelection()
            }
        }
    }

    private fun applyPendingSelection() {
        if (pendingProvince.isNotEmpty()) {
            selectRegion(pendingProvince, pendingCity)
            pendingProvince = ""
            pendingCity = ""
        }
    }

    /**
     * 选中指定的省市（按名称前缀匹配），数据未加载时先暂存
     */
    fun selectRegion(province: String, city: String) {
        if (regions.isEmpty()) {
            pendingProvince = province
            pendingCity = city
            return
        }
        // Input names are matched by prefix against region names: a passed "Hebei Province"
        // matches a region named "Hebei" and is replaced by that name. Without a match, the input
        // strings go to the wheels unchanged.
        var mProvince = province
        var mCity = city
        val iterator = regions.iterator()
        while (iterator.hasNext()) {
            val region = iterator.next()
            if (mProvince.startsWith(region.name)) {
                mProvince = region.name
                val cityIterator = region.children.iterator()
                while (cityIterator.hasNext()) {
                    val cityRegion = cityIterator.next()
                    // City matching runs only inside the first matching province, and the first
                    // city whose name is a prefix wins.
                    if (mCity.startsWith(cityRegion.name)) {
                        mCity = cityRegion.name
                        break
                    }
                }
                break
            }
        }

        provinceWheel.setSelectedData(mProvince)
        cityWheel.setSelectedData(mCity)

        // Reads both wheels back so that province, city and the item copies follow the new
        // selection.
        updateSelection()
    }

    private fun updateSelection() {
        val tmpProvince = province
        val tmpCity = city

        province = provinceWheel.getSelectedData()
        // The city column is reset only when the province actually changed, so moving only the
        // city wheel keeps its choice.
        if (province != tmpProvince) {
            regions.find { it.name == province }?.let {
                provinceItem.copyFrom(it)
                cityWheel.setData(provinceItem.children.map { it.name })
            }

        }
        // A province without children leaves the city wheel empty, which makes city empty so the
        // getters fall back to the province.
        city = if (cityWheel.isDataEmpty()) "" else cityWheel.getSelectedData()
        if (city != tmpCity) {
            // If no child has this name, cityItem keeps its earlier values.
            provinceItem.children.find { it.name == city }?.let {
                cityItem.copyFrom(it)
            }
        }
    }

    /**
     * 获取选择的省份
     */
    fun getProvince(): String {
        return province
    }

    /**
     * 获取选择的省份编码
     */
    fun getProvinceCode(): Int {
        return provinceItem.code
    }

    /**
     * 获取选择的城市（如果无市/区，这为省份）
     */
    fun getCity(): String {
        return if (city.isNotEmpty()) city else province
    }

    /**
     * 获取选择城市编码（如果无市/区，这为省份编码）
     */
    fun getCityCode(): Int {
        return if (city.isNotEmpty()) cityItem.code else provinceItem.code
    }

    /**
     * 获取选择城市的位置（如果无市/区，则为省份的位置）
     */
    fun getPosition(): GeoPoint {
        return if (city.isNotEmpty()) cityItem.position else provinceItem.position
    }

    /**
     * Set the maximum line number of items.
     */
    fun setMaxLines(newMaxLines: Int) {
        // Each setter applies the same value to both wheels so the two columns render alike.
        this.provinceWheel.maxLines = newMaxLines
        this.cityWheel.maxLines = newMaxLines
    }

    /**
     * Set sample text.
     */
    fun setSampleText(sample: String) {
        this.provinceWheel.sampleText = sample
        this.cityWheel.sampleText = sample
    }

    /**
     * Set text color.
     */
    fun setTextColor(newTextColor: Int) {
        this.provinceWheel.textColor = newTextColor
        this.cityWheel.textColor = newTextColor
    }

    /**
     * Set text size in pixels.
     */
    fun setTextSize(newTextSizeInPx: Float) {
        this.provinceWheel.textSize = newTextSizeInPx
        this.cityWheel.textSize = newTextSizeInPx
    }

    companion object
}
