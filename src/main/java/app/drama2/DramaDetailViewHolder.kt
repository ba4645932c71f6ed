/*
 * Binds one DramaInfo to a detailed list row and wires its two taps. Tapping the row opens the
 * drama detail route with the item serialised to JSON and records a tracking event. The favorite
 * control opens an image preview of the cover alone. Both listeners are set once in init and read
 * binding.data at click time, so they follow whichever item the recycled row was last bound to.
 */
package app.drama2

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.EventTracker
import app.databinding.DramaListItemBinding
import app.drama.DramaInfo
import app.gallery.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import swipe.navigate

class DramaDetailViewHolder(private val binding: DramaListItemBinding)
    : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setItemClickListener {
            binding.data?.let {
                val item = ARouter.getInstance().build("/drama/detail")
                    .withString("drama_info", JsonUtils.objectToJson(it))
                item.navigate()

                EventTracker.trackEvent(binding.root.context, "drama_chooseD_2")
            }
        }
        binding.setFavoriteClickListener {
            binding.data?.let {
                val imageList: ArrayList<String> = ArrayList()
                imageList.add(it.coverUrl)
                val item = ARouter.getInstance().build("/image/preview")
                    .withStringArrayList("image_preview_list", imageList)
                item.navigate()
            }
        }
    }

    fun bind(item: DramaInfo) {
        binding.data = item
        // Only two exact type strings show the special tag, each with its own background. Any
        // other value hides it, which also clears a tag left from a previous item on a recycled
        // row.
        if (item.type == "独家") {
            binding.specialTag.visibility = View.VISIBLE
            binding.specialTag.background = ResourcesCompat.getDrawable(binding.root.resources,
                R.drawable.drama_special_tag_1_bg, binding.root.context.theme)
        }
        else if (item.type == "城限") {
            binding.specialTag.visibility = View.VISIBLE
            binding.specialTag.background = ResourcesCompat.getDrawable(binding.root.resources,
                R.drawable.drama_special_tag_2_bg, binding.root.context.theme)
        }
        else {
            binding.specialTag.visibility = View.GONE
        }
        binding.executePendingBindings()
    }
}
