/*
 * Shows a sectioned city list in a RecyclerView, choosing each row's layout from its
 * Region.section. The located-city row and the hot-cities row get their own layouts, and every
 * other row shows a plain city name. setData fills the rows, and setHotCities supplies the list
 * drawn inside the hot row by a nested HotCityAdapter. scrollToCity only works after
 * setLayoutManager has been called. All clicks go to one shared listener, with the clicked Region
 * stored in the view's tag so the listener can read it.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CityListHotBinding
import app.databinding.CityListItemBinding
import app.databinding.CityListLocatedItemBinding
import app.ui2.ViewUtils
import ui.decoration.GridSpacingDecoration
import wheelpicker.Region

class CityListAdapter () : RecyclerView.Adapter<CityListAdapter.BaseCityViewHolder>() {

    open class BaseCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Receives the listener when the holder is created, so setClickListener must be called before
     * rows are first inflated or those rows keep a null listener.
     */
    class CityItemViewHolder(val binding: CityListItemBinding, private val clickListener: View.OnClickListener?) : BaseCityViewHolder(binding.root) {

        fun bind(info: Region) {
            binding.cityNameAlias.text = info.name
            binding.cityNameAlias.setOnClickListener(clickListener)
            binding.cityNameAlias.tag = info
        }
    }

    class HotCityListViewHolder(val binding: CityListHotBinding, private val clickListener: View.OnClickListener?) : BaseCityViewHolder(binding.root) {

        init {
            val spanV = ViewUtils.dpToPx(binding.root, 8)
            val spanH = ViewUtils.dpToPx(binding.root, 16)
            // Added once in init rather than in bind, because each addItemDecoration call stacks
            // another decoration and spacing would grow on every rebind.
            binding.recyclerView.addItemDecoration(GridSpacingDecoration(3, 0, spanV, spanH))
        }

        fun bind(cities: List<Region>) {
            // A new HotCityAdapter is built on each bind and is handed this adapter's own
            // hotCities list rather than a copy.
            binding.recyclerView.adapter = HotCityAdapter(cities, clickListener)
        }
    }

    class LocateCityViewHolder(val binding: CityListLocatedItemBinding, private val clickListener: View.OnClickListener?) : BaseCityViewHolder(binding.root) {

        fun bind(info: Region) {
            binding.cityName.text = info.name
            binding.cityName.setOnClickListener(clickListener)
            binding.cityName.tag = info
        }
    }

    private var clickListener: View.OnClickListener? = null
    private val data = arrayListOf<Region>()
    private val hotCities = arrayListOf<Region>()
    private var layoutManager: LinearLayoutManager? = null

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    /**
     * Jumps to the first row whose section starts with index and puts it at the top. For example,
     * with sections ["A", "B", "B"] and index "B", it scrolls to position 1. If no row matches or
     * no layout manager was set, nothing happens.
     */
    fun scrollToCity(index: String) {
        data.forEachIndexed { position, region ->
            if (region.section.startsWith(index)) {
                layoutManager?.scrollToPositionWithOffset(position, 0)
                // This return exits scrollToCity from inside the inline forEachIndexed lambda, so
                // only the first match is used.
                return
            }
        }
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun setData(newData: List<Region>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun setHotCities(newData: List<Region>) {
        hotCities.clear()
        hotCities.addAll(newData)
        // Only the row whose name equals this text is refreshed. If there is no such row, no
        // notification is sent, and the new list appears whenever that row is next bound.
        val index = data.indexOfFirst { it.name == "热门城市" }
        if (index > -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Any view type other than the two constants, including the default 0, gets the plain city
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCityViewHolder {
        if (viewType == ITEM_TYPE_LOCATED) {
            val binding = CityListLocatedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LocateCityViewHolder(binding, clickListener)
        }
        if (viewType == ITEM_TYPE_HOT_TITLE) {
            val binding = CityListHotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HotCityListViewHolder(binding, clickListener)
        }
        val binding = CityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CityItemViewHolder(binding, clickListener)
    }

    /**
     * The hot row ignores its own Region and shows the whole hotCities list instead.
     */
    override fun onBindViewHolder(holder: BaseCityViewHolder, position: Int) {
        val item = data[position]
        when (holder) {
            is LocateCityViewHolder -> holder.bind(item)
            is HotCityListViewHolder -> holder.bind(hotCities)
            is CityItemViewHolder -> holder.bind(item)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        if (data[position].section == "定位城市") {
            return ITEM_TYPE_LOCATED
        }
        if (data[position].section == "热门城市") {
            return ITEM_TYPE_HOT_TITLE
        }
        // Falls back to RecyclerView's default type 0, which differs from both constants below.
        return super.getItemViewType(position)
    }

    companion object {
        const val ITEM_TYPE_LOCATED = 1000
        const val ITEM_TYPE_HOT_TITLE = 1001
    }
}
