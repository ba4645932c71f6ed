/*
 * Shows a list of image address strings, each one loaded by Glide into an ImageView built in code.
 */
package app.drama2

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** A shop's promotion pictures, one full-width image a row. */
class PromotionContent2 : ListAdapter<String, PromotionContent2.ImageHolder>(object : DiffUtil.ItemCallback<String>() {
    /**
     * Items are compared by value, so two equal strings count as the same item when diffing.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = AppCompatImageView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With a wrap-content height, this lets the image's aspect ratio set the row height.
        view.adjustViewBounds = true
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Glide bound to the view replaces any request left over from the row's previous item
        // before loading this one.
        Glide.with(holder.image).load(getItem(position)).into(holder.image)
    }

    class ImageHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)
}
