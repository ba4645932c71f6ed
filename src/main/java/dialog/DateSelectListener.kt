/*
 * Callbacks of DateDialogBuilder; both run after its dialog is dismissed.
 */
package dialog

import app.dialog.BaseDialog
import com.soltetia.jss.base.widget.picker.DatePicker

interface DateSelectListener {
    fun onSelected(dialog: BaseDialog, datePicker: DatePicker)

    fun onCancel(dialog: BaseDialog)
}
