/*
 * Holds one data-bound menu row, pushing the item and listener into the binding and choosing its
 * ripple background by position.
 */
package app.contextmenu

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomsheetContextmenuItemBinding
import com.soltetia.jss.R

class ContextMenuViewHolder(private val mBinding: BottomsheetContextmenuItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(item: ContextMenuItem, listener: ActionClickListener) {
        mBinding.item = item
        mBinding.listener = listener
        // Applies the new item now, so a recycled row does not briefly show old values.
        mBinding.executePendingBindings()
    }

    fun updateBackground(position: Int, itemCount: Int) {
        // Only the first row, or a lone row, gets the top variant.
        if (itemCount > 1 && position != 0) {
            mBinding.textView.setBackgroundResource(R.drawable.white_bg_selector_ripple)
        } else {
            mBinding.textView.setBackgroundResource(R.drawable.white_bg_selector_ripple_top)
        }
    }
}
