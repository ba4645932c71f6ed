/*
 * Bottom-sheet dialog that embeds the CityPicker view and reports a tapped city through
 * CitySelectCallback, then dismisses itself. The Region is passed as JSON in a Bundle under
 * CitySearchContract.REGION_INFO, the key CitySearchContract.parseResult reads.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.view.View
import app.click.DebouncedClickListener
import app.dialog.RoundedBottomSheetDialog
import app.gallery.JsonUtils
import wheelpicker.Region

class CitySelectDialog(context: Context, lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope) : RoundedBottomSheetDialog(context) {

    private val presenter = CityPicker(context, lifecycleScope)

    private var callback: CitySelectCallback? = null
    private var clickListener: View.OnClickListener? = null

    init {
        // Built before addContent below, because setItemClickListener hands this listener to the
        // picker before createView runs.
        clickListener = DebouncedClickListener({
            onCityClick(it)
        })
        setSheetTitle("选择城市")
        addContent(presenter.hideLeftHolder().setItemClickListener(clickListener).createView())
    }

    private fun onCityClick(view: View) {
        val tag = view.tag
        // Taps on views without a Region tag are ignored, and the dialog stays open.
        if (tag is Region) {
            val bundle = Bundle()
            bundle.putString(CitySearchContract.REGION_INFO, JsonUtils.toJson(tag))
            // With no callback set, the selection is dropped, but the dialog still dismisses.
            callback?.onSelected(bundle)
            dismiss()
        }
    }

    fun setCallback(callback: CitySelectCallback) {
        this.callback = callback
    }

    override fun onStart() {
        super.onStart()
        presenter.reload()
        presenter.onStop()
    }
}
