/*
 * Offers a titled dialog of menu items, some of which can be shown or hidden, and reports which
 * item was tapped. A single debounced listener serves every item: it passes the tapped view's id
 * to the callback and then dismisses the dialog. Callers set the callback and item visibility
 * before showing the dialog. Without a callback, a tap only dismisses it.
 */
package app.profile

import android.content.Context
import android.view.View
import app.click.DebouncedClickListener
import app.databinding.DialogShareBinding
import app.dialog.BaseDialog

class MoreMenuDialog(context: Context) : BaseDialog(context) {

    private var callback: IndexCallback? = null

    private var binding: DialogShareBinding? = null

    init {
        val b = DialogShareBinding.inflate(layoutInflater)
        setTitle("更多功能")
        setBodyView(b.root)
        adjustWindow()
        // One listener serves all items, so the view id is what tells them apart.
        b.onShareClick = DebouncedClickListener({ v -> onMenuItemClick(v) })
        binding = b
    }

    private fun onMenuItemClick(v: View) {
        // The view id is passed as the index, so receivers compare it against the item ids.
        callback?.onIndexChanged(v.id)
        dismiss()
    }

    fun setCallback(callback: IndexCallback) {
        this.callback = callback
    }

    fun setItemBlockVisible(isVisible: Boolean) {
        binding?.itemBlock?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setItemUnblockVisible(isVisible: Boolean) {
        binding?.itemUnblock?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setItemReportVisible(isVisible: Boolean) {
        binding?.itemReport?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setItemDeleteVisible(isVisible: Boolean) {
        binding?.itemDelete?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
