/*
 * Shows a bottom sheet titled for linking a drama, with a DramaSearchView in compact mode. Tapping
 * an item whose tag holds a DramaInfo sends that info as JSON under "drama_info" in a Bundle to
 * the registered callback, then dismisses the sheet. The content view is built once in init.
 * onStart refreshes it and marks it shown each time the sheet starts.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.click.DebouncedClickListener
import app.dialog.RoundedBottomSheetDialog
import app.drama.DramaInfo
import app.gallery.JsonUtils

class DramaLinkDialog(
    context: Context,
    lifecycleScope: LifecycleCoroutineScope
) : RoundedBottomSheetDialog(context) {

    private val content = DramaSearchView(context, lifecycleScope)
    private var itemClickListener: View.OnClickListener
    /**
     * Optional. If it is never set, a tap still dismisses the sheet but delivers no result.
     */
    private var callback: DramaLinkCallback? = null

    init {
        itemClickListener = DebouncedClickListener { view ->
            val info = view.tag as? DramaInfo ?: return@DebouncedClickListener
            val resultData = Bundle()
            resultData.putString("drama_info", JsonUtils.toJson(info))
            callback?.onResult(resultData)
            dismiss()
        }
        setSheetTitle("关联剧本")
        addContent(
            content.setCompactMode()
                .setClickListener(itemClickListener)
                .createView()
        )
    }

    fun setResultCallback(callback: DramaLinkCallback) {
        this.callback = callback
    }

    override fun onStart() {
        super.onStart()
        // Refreshes on every start, so a reopened sheet reloads its list.
        content.onRefreshDrama()
        content.onShown()
    }
}
