/*
 * Stores a title, a starting province and city, and a callback. show inflates a new dialog on each
 * call, preselects the region and wires the buttons; confirm dismisses and hands the picker itself
 * to the callback, which reads the choice from it.
 */
package dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.dialog.BaseDialog
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.picker.RegionPicker

/** A dialog with a title, a province/city picker and cancel/confirm buttons. */
class RegionDialogBuilder(private val context: Context) {
    private var title: CharSequence? = null
    /**
     * Both default to empty strings, which are still passed to selectRegion when no region was
     * set.
     */
    private var province = ""
    private var city = ""
    private var onPicked: ((BaseDialog?, RegionPicker) -> Unit)? = null

    fun title(title: CharSequence?) = apply { this.title = title }
    fun selectedRegion(province: String, city: String) = apply { this.province = province; this.city = city }
    fun onPicked(listener: (BaseDialog?, RegionPicker) -> Unit) = apply { onPicked = listener }

    fun show(): BaseDialog {
        val dialog = BaseDialog(context)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_region, null)
        val picker = root.findViewById<RegionPicker>(R.id.region_picker)
        root.findViewById<TextView>(R.id.region_title).text = title
        picker.selectRegion(province, city)
        // Cancel only dismisses; nothing is reported.
        root.findViewById<TextView>(R.id.region_cancel).setOnClickListener { dialog.dismiss() }
        root.findViewById<TextView>(R.id.region_confirm).setOnClickListener {
            dialog.dismiss()
            onPicked?.invoke(dialog, picker)
        }
        dialog.setBodyView(root)
        dialog.show()
        dialog.adjustWindow()
        return dialog
    }
}
