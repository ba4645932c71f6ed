/*
 * Adapter for the hot-city cells inside CityListAdapter's hot row. Each cell shows a Region name,
 * stores that Region in its tag, and forwards clicks to the listener it was given. That listener
 * is the same one CityListAdapter uses, so taps here are handled like taps in the main list.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CityHotItemBinding
import wheelpicker.Region

/**
 * Holds the caller's list by reference, so getItemCount follows that list's size at the time of
 * each call.
 */
class HotCityAdapter(private val hotCities: List<Region>, private var clickListener: View.OnClickListener?) : RecyclerView.Adapter<HotCityAdapter.HotCityItemViewHolder>() {

    class HotCityItemViewHolder(val binding: CityHotItemBinding, private val clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(binding.root) {

        fun bind(info: Region) {
            binding.cityNameView.text = info.name
            binding.cityNameView.setOnClickListener(clickListener)
            binding.cityNameView.tag = info
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotCityItemViewHolder {
        val binding = CityHotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HotCityItemViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: HotCityItemViewHolder, position: Int) {
        // Position must be a valid index into hotCities; get throws otherwise.
        holder.bind(hotCities.get(position))
    }

    override fun getItemCount(): Int = hotCities.size
}
