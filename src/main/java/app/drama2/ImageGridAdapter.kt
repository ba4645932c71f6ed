/*
 * Lists a drama's roles as image cells. Tapping any cell opens an image preview of every role
 * image followed by the drama cover, starting at the tapped cell's position. setDrama must be
 * called before any tap, because the click handler reads the stored drama and does nothing while
 * it is null.
 */
package app.drama2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DramaRoleListItemBinding
import app.drama.DramaInfo
import app.drama.DramaRole
import com.alibaba.android.arouter.launcher.ARouter
import swipe.navigate

class ImageGridAdapter
    : ListAdapter<DramaRole, ImageGridAdapter.ImageViewHolder>(DramaRoleDiffCallback()) {
    private var drama: DramaInfo? = null

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            DramaRoleListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false))
    }

    fun setDrama(drama: DramaInfo) {
        this.drama = drama
    }

    // Declared inner so each holder can read the adapter's current drama at click time.
    inner class ImageViewHolder(
        private val binding: DramaRoleListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.setClickListener {
                drama?.let {
                    val imageList: ArrayList<String> = ArrayList()
                    // The preview list is rebuilt from the drama's own role list, not from the
                    // adapter's items. With three roles it holds four URLs, and the cover sits at
                    // index 3.
                    for (role in it.dramaRoleList!!) {
                        imageList.add(role.image)
                    }
                    imageList.add(it.coverUrl)
                    val item = ARouter.getInstance().build("/image/preview")
                        .withStringArrayList("image_preview_list", imageList)
                        .withInt("image_preview_index",
                            binding.count ?: 0)
                    item.navigate()
                }
            }
        }

        fun bind(item: DramaRole, position: Int) {
            binding.setRole(item)
            binding.count = position
            binding.executePendingBindings()
        }
    }
}
