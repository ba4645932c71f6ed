/*
 * Builds a city-picking screen with a search field, a city list with sticky headers and dividers,
 * and a side letter index that scrolls the list. City data is read from the bundled region.json on
 * an IO coroutine and flattened from provinces into one sorted city list. It is then pushed back
 * on the main thread to the adapter and header decoration through updateList. Typing, the search
 * action, the search button and the clear icon all go through onSearch, which switches the shown
 * list between the full list and name or pinyin matches. The builder-style setters must run before
 * createView, which reads their flags once.
 */
package app.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.DebouncedClickListener
import app.databinding.FragmentSearchCityBinding
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.LifecycleCoroutineScope
import app.location.LocationManager
import app.ui2.ViewUtils
import com.soltetia.jss.base.widget.SideIndexBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.decoration.DividerDecoration
import wheelpicker.GeoPoint
import wheelpicker.Region

class CityPicker(
    private val context: Context,
    private val scope: LifecycleCoroutineScope
) : SideIndexBar.OnIndexChangedListener {
    private val inflater = LayoutInflater.from(context)
    /**
     * Null until createView runs. While it is null, updateList skips the visibility toggles but
     * still feeds the adapter.
     */
    private var binding: FragmentSearchCityBinding? = null
    private var itemClickListener: View.OnClickListener? = null
    private var leftHolderHidden = false
    private var searchHidden = false
    private val regions = ArrayList<Region>()
    private val cities = ArrayList<Region>()
    /**
     * Filled in loadRegions with the hot cities, in HOT_CITIES order, and passed to
     * adapter.setHotCities. Search matches go into displayList instead.
     */
    private val searchResult = ArrayList<Region>()
    /**
     * One backing list shared by buildCityList and filterCities. Each clears and refills it before
     * it is passed on.
     */
    private val displayList = ArrayList<Region>()
    private val adapter = CityListAdapter()
    private var query = ""
    private var decoration: StickyHeaderDecoration? = null

    /**
     * Must be called before createView, where it also forces searchHidden on.
     */
    fun hideLeftHolder(): CityPicker {
        leftHolderHidden = true
        return this
    }

    fun setItemClickListener(listener: View.OnClickListener?): CityPicker {
        itemClickListener = listener
        return this
    }

    /**
     * Posts to the view's queue with a 500 ms delay, then focuses the view and asks for the soft
     * keyboard implicitly.
     */
    fun scheduleShowKeyboard(view: View) {
        view.postDelayed({
            view.requestFocus()
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }

    /**
     * Negative positions are ignored. Otherwise the adapter scrolls by the letter alone, not by
     * the position.
     */
    override fun onIndexChanged(letter: String, position: Int) {
        if (position >= 0) {
            adapter.scrollToCity(letter)
        }
    }

    /**
     * Matching is a plain case-sensitive substring test on name or pinyin, so "bei" matches pinyin
     * containing "bei" but not "Bei". The result list is cleared first and returned as the same
     * instance.
     */
    fun filterCities(result: ArrayList<Region>, keyword: String): List<Region> {
        result.clear()
        val list = cities.filter {
            it.name.contains(keyword) || it.pinyin.contains(keyword)
        }
        result.addAll(list)
        return result
    }

    /**
     * Produces cities.size + 2 entries. Index 0 is the current location from LocationManager,
     * index 1 is a header row for hot cities, and every city follows in sorted order. For example,
     * 300 cities give 302 rows.
     */
    private fun buildCityList(result: ArrayList<Region>): List<Region> {
        result.clear()
        val location = LocationManager.getInstance().getLocation()
        result.add(
            0,
            Region(
                location.city,
                location.city,
                "",
                GeoPoint(longitude = location.longitude, latitude = location.latitude),
                location.cityCode,
                listOf("定位城市"),
                emptyList(),
                location.province,
                location.provinceCode
            )
        )
        result.add(1, Region("热门城市", "热门城市", tags = listOf("热门城市")))
        result.addAll(cities)
        return result
    }

    /**
     * The keyword is trimmed first, so text of only spaces counts as empty and restores the full
     * list.
     */
    private fun onSearch(keyword: String) {
        query = keyword.trim()
        val list = if (query.isEmpty()) buildCityList(displayList) else filterCities(displayList, query)
        updateList(list)
    }

    /**
     * Asset reading, parsing, flattening and sorting run on Dispatchers.IO. The coroutine switches
     * to Main only to touch the adapter and views.
     */
    private fun loadRegions() {
        scope.launch(context = Dispatchers.IO) {
            val stream = context.assets.open("region.json")
            val mapper = GsonBuilder().create()
            val list: List<Region> = mapper.fromJson(JsonReader(stream.reader()), object : TypeToken<List<Region>>() {}.type)
            regions.clear()
            cities.clear()
            searchResult.clear()
            regions.addAll(list)
            // Each child gets its province name and province code from its parent.
            for (region in regions) {
                for (child in region.children) {
                    child.province = region.name
                    child.provinceCode = region.code
                    cities.add(child)
                }
            }
            if (cities.size > 1) {
                // 比较两个对象的首个文字
                cities.sortWith(Comparator { a, b ->
                    compareValues(a.initial[0], b.initial[0])
                })
            }
            // The second sort is stable, so tags[0] becomes the main key and the first initial
            // letter only orders cities that share a tag. For example, x(tag B), z(tag A), y(tag
            // A) become x, y, z after the first pass and y, z, x after the second.
            if (cities.size > 1) {
                cities.sortWith(Comparator { a, b ->
                    compareValues(a.tags[0], b.tags[0])
                })
            }
            // For each hot name, only the first city whose initial equals it is kept. Names with
            // no match are skipped, so the hot list can be shorter than HOT_CITIES.
            for (hotCity in HOT_CITIES) {
                for (city in cities) {
                    if (city.initial == hotCity) {
                        searchResult.add(city)
                        break
                    }
                }
            }
            withContext(Dispatchers.Main) {
                adapter.setHotCities(searchResult)
                updateList(buildCityList(displayList))
            }
        }
    }

    fun onStop() {
    }

    /**
     * Within this class, loadRegions is reached only from here, so the list stays empty until
     * reload is called.
     */
    fun reload() {
        loadRegions()
    }

    fun hideSearchBar(): CityPicker {
        searchHidden = true
        return this
    }

    /**
     * Empty data hides both the list and the index bar and shows the empty view. The adapter and
     * decoration receive the data either way.
     */
    private fun updateList(data: List<Region>) {
        val binding = this.binding
        if (binding != null) {
            binding.listView.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            binding.indexBar.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            binding.emptyView.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        }
        adapter.setData(data)
        decoration?.setData(data)
    }

    /**
     * itemClickListener, leftHolderHidden and searchHidden are read only here, so setter calls
     * made later do not change a view that already exists.
     */
    fun createView(): View {
        val binding = FragmentSearchCityBinding.inflate(inflater)
        decoration = StickyHeaderDecoration(context)
        binding.indexBar.setIndexTextView(binding.indexView)
        binding.indexBar.setOnIndexChangedListener(this)
        binding.listView.adapter = adapter
        binding.listView.addItemDecoration(decoration!!)
        binding.listView.addItemDecoration(DividerDecoration(context))
        adapter.setClickListener(itemClickListener)
        adapter.setLayoutManager(binding.listView.layoutManager as LinearLayoutManager)
        // This watcher only toggles the clear icon. Searching on every keystroke is added below,
        // and only when searchHidden is set.
        binding.edittext.addTextChangedListener(SearchTextWatcher(binding))
        binding.edittext.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    onSearch(v.text.toString())
                    return@setOnEditorActionListener true
                }

                else -> return@setOnEditorActionListener false
            }
        }
        // Clearing the text fires the text watchers. With live search on, onSearch("") therefore
        // runs twice. The explicit call covers the case where only the search button triggers
        // searches.
        binding.clearIcon.setOnClickListener(DebouncedClickListener({
            binding.edittext.text.clear()
            scheduleShowKeyboard(binding.edittext)
            onSearch("")
        }))
        binding.searchButton.setOnClickListener(DebouncedClickListener({
            onSearch(binding.edittext.text.toString())
        }))
        // Hiding the left holder also hides the search button, switches to live search, and sets
        // 15 dp margins on both sides of the field.
        if (leftHolderHidden) {
            searchHidden = true
            binding.leftHolder.visibility = View.GONE
            val layoutParams = binding.edittext.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = ViewUtils.dpToPx(binding.edittext, 15)
            layoutParams.marginEnd = ViewUtils.dpToPx(binding.edittext, 15)
        }
        if (searchHidden) {
            binding.searchButton.visibility = View.GONE
            binding.edittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(text: Editable?) {
                    onSearch(text.toString())
                }
            })
        }
        // Stored last, so any updateList call made before this point only touches the adapter.
        this.binding = binding
        return binding.root
    }

    private class SearchTextWatcher(
        private val binding: FragmentSearchCityBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Shows the clear icon whenever the field holds any text, including only whitespace.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.clearIcon.visibility = if (s.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    companion object {
        /**
         * In loadRegions each entry is compared for exact equality against a city's initial field,
         * and this list's order sets the hot-city order.
         */
        val HOT_CITIES: List<String> = listOf("北京", "上海", "广州", "深圳", "成都", "重庆", "武汉", "郑州", "杭州", "天津", "南京", "西安")
    }
}
