/*
 * Holds one simple item row: bindItem pushes a DorbeLioInfo into the binding, and a single click
 * listener set at construction reads the bound item at tap time. If a listener was supplied, the
 * tapped view is forwarded to it; otherwise the item is serialized to JSON and sent to the detail
 * route.
 */
package app.dorbelio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DorbelioSimpleItemBinding
import app.gallery.objectToJson
import app.house.DorbeLioInfo
import com.alibaba.android.arouter.launcher.ARouter
import swipe.NavigationHelper

class DorbeLioItemViewHolder(
    val binding: DorbelioSimpleItemBinding,
    val clickListener: View.OnClickListener?
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.clickListener = View.OnClickListener {
            val dorbelioInfo = binding.item
            if (dorbelioInfo != null) {
                if (clickListener != null) {
                    // The item is put in the view's tag so the outside listener can tell which
                    // entry was tapped.
                    it.tag = dorbelioInfo
                    clickListener.onClick(it)
                } else {
                    ARouter.getInstance().build("/dorbelio/detail")
                        .withString("dorbelio_info", objectToJson(dorbelioInfo))
                        .let { NavigationHelper.navigate(it) }
                }
            }
        }
    }

    fun bindItem(item: DorbeLioInfo) {
        binding.item = item
        binding.executePendingBindings()
    }
}
