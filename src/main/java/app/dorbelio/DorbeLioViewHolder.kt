/*
 * Binds one full list row. Two click listeners are installed once at construction and read
 * whatever item is bound at tap time, and bindItem stores the item and then rearranges three
 * images by rewriting their ConstraintLayout params. A row tap serializes the item to JSON and
 * navigates to the detail route; the detail tap opens a bottom sheet listing the item's pics. Both
 * layouts write the same set of fields on each image, so a recycled row that switches layouts
 * keeps no constraint from its previous item.
 */
package app.dorbelio

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DorbelioListItemBinding
import app.drama2.PromotionContent2
import app.gallery.objectToJson
import app.house.DorbeLioInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventTracker
import swipe.NavigationHelper

class DorbeLioViewHolder(val binding: DorbelioListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
init {
    // Reads binding.storeInfo on each click instead of capturing an item, so the listener stays
    // correct after the holder is rebound.
    binding.itemClickListener = View.OnClickListener {
        val dorbelioInfo = binding.storeInfo
        if (dorbelioInfo != null) {
            ARouter.getInstance().build("/dorbelio/detail")
                .withString("dorbelio_info", objectToJson(dorbelioInfo))
                .let { NavigationHelper.navigate(it) }
        }
    }

    binding.detailClickListener = View.OnClickListener {
        binding.storeInfo?.let {
            // Nothing is shown when no item is bound, but the tracking event below is still sent.
            val dialog = BottomSheetDialog(binding.root.context)
            val contentAdapter = PromotionContent2()
            contentAdapter.submitList(it.pics)
            // The sheet's content is a RecyclerView built in code, with a default vertical
            // LinearLayoutManager and the item's pics as its list.
            dialog.setContentView(RecyclerView(binding.root.context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = contentAdapter
            })
            dialog.show()
        }
        EventTracker.track(binding.root.context, "drama_chooseS_2")
    }

}
    fun bindItem(item: DorbeLioInfo) {
        binding.storeInfo = item
        if (item.pics.isNullOrEmpty()) {
            // Three equally wide images in one row
            binding.coverImage.apply {
                val hp = layoutParams as ConstraintLayout.LayoutParams
                // Width 0 with horizontalWeight 1 on all three chained images splits the free
                // width equally, so a 900 px row gives each image 300 px before margins.
                hp.width = 0
                hp.height = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_height_medium)
                hp.horizontalWeight = 1.0f
                hp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                hp.endToStart = R.id.dorbelio_image2
            }
            binding.photoOne.apply {
                val hp = layoutParams as ConstraintLayout.LayoutParams
                hp.width = 0
                hp.height = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_height_medium)

                hp.horizontalWeight = 1.0f

                hp.startToEnd = R.id.dorbelio_image
                hp.endToStart = R.id.dorbelio_image3

                hp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.photoTwo.apply {
                val hp = layoutParams as ConstraintLayout.LayoutParams

                hp.width = 0
                hp.height = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_height_medium)
                hp.horizontalWeight = 1.0f
                hp.startToEnd = R.id.dorbelio_image2

                hp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                hp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID

                // Clearing topToBottom and topMargin undoes the stacked placement that the other
                // branch sets, so this image sits on the parent's top edge.
                hp.topToBottom = ConstraintLayout.LayoutParams.UNSET

                hp.topMargin = 0
            }
        } else {
            // Large cover with two small images stacked beside it
            binding.coverImage.apply {
                val hp = layoutParams as ConstraintLayout.LayoutParams
                hp.width = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_width_large)
                hp.height = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_height_large)
                hp.horizontalWeight = 0.0f
                hp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // -1 equals ConstraintLayout.LayoutParams.UNSET, so this link to the next image is
                // dropped and the fixed width from the dimension resource applies.
                hp.endToStart = -1
            }
            binding.photoOne.apply {
                val hp = layoutParams as ConstraintLayout.LayoutParams
                hp.width = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_width_small)
                hp.height = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_height_small)
                hp.horizontalWeight = 0.0f
                hp.startToEnd = R.id.dorbelio_image
                hp.endToStart = -1
                hp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.photoTwo.apply {
                val hp = layoutParams as ConstraintLayout.LayoutParams

                hp.width = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_width_small)
                hp.height = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_height_small)
                hp.horizontalWeight = 0.0f
                hp.startToEnd = R.id.dorbelio_image
                hp.endToEnd = -1

                hp.topToTop = ConstraintLayout.LayoutParams.UNSET

                // This places the view below the one with id dorbelio_image2 and beside
                // dorbelio_image, separated by the margin resource.
                hp.topToBottom = R.id.dorbelio_image2
                hp.topMargin = resources.getDimensionPixelSize(R.dimen.dorbelio_list_image_margin)
            }
        }
        // Applies the storeInfo binding immediately, so the row is complete before RecyclerView
        // measures it.
        binding.executePendingBindings()
    }
}
