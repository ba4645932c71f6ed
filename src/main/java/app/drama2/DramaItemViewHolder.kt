/*
 * Binds a DramaInfo to a simple row and routes its tap either to an injected listener or to the
 * drama detail screen.
 */
package app.drama2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DramaListSimpleItemBinding
import app.drama.DramaInfo
import app.gallery.JsonUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import swipe.navigate

class DramaItemViewHolder(
    private val binding: DramaListSimpleItemBinding,
    private val clickListener: View.OnClickListener? = null)
    : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setClickListener { view ->
            binding.data?.let {
                if (clickListener != null) {
                    // The listener receives only the view, so the bound DramaInfo travels in the
                    // view's tag for the listener to read.
                    view.tag = it
                    clickListener.onClick(view)
                }
                else {
                    val item = ARouter.getInstance().build("/drama/detail")
                        .withString("drama_info", JsonUtils.objectToJson(it))
                    item.navigate()
                }
            }
        }
    }

    fun bind(item: DramaInfo) {
        binding.data = item
        binding.executePendingBindings()
    }
}
