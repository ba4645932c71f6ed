/*
 * Collects an optional title, bounds, initial date and listener. show inflates a fresh layout on
 * each call, applies to the picker only the values that were set, and wires the two buttons. Both
 * buttons dismiss first and then call the listener, which gets the picker so the chosen date is
 * read from it.
 */
package dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.dialog.BaseDialog
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.picker.DatePicker

/** A dialog with a title, a year/month/day picker within a range and cancel/confirm buttons. */
class DateDialogBuilder(private val context: Context) {
    private var title: CharSequence? = null
    /**
     * Each date is kept as year, month and day in that order and passed to the picker unchanged;
     * null leaves the picker's own default.
     */
    private var minDate: IntArray? = null
    private var maxDate: IntArray? = null
    private var selectedDate: IntArray? = null
    private var listener: DateSelectListener? = null

    fun title(titleRes: Int) = apply { title = context.getString(titleRes) }
    fun minDate(year: Int, month: Int, day: Int) = apply { minDate = intArrayOf(year, month, day) }
    fun maxDate(year: Int, month: Int, day: Int) = apply { maxDate = intArrayOf(year, month, day) }
    fun selectedDate(year: Int, month: Int, day: Int) = apply { selectedDate = intArrayOf(year, month, day) }
    fun listener(listener: DateSelectListener) = apply { this.listener = listener }

    fun show(): BaseDialog {
        val dialog = BaseDialog(context)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_date, null)
        val picker = root.findViewById<DatePicker>(R.id.date_picker)
        root.findViewById<TextView>(R.id.date_title).text = title
        minDate?.let { picker.setStartDate(it[0], it[1], it[2]) }
        maxDate?.let { picker.setDateRange(newEndYear = it[0], newEndMonth = it[1], newEndDay = it[2]) }
        // Applied after both bounds, so the picker already holds its range when the selection is
        // set.
        selectedDate?.let { picker.setSelectedDate(it[0], it[1], it[2]) }
        root.findViewById<TextView>(R.id.date_cancel).setOnClickListener {
            dialog.dismiss()
            // onCancel comes only from this button; closing the dialog any other way calls no
            // listener.
            listener?.onCancel(dialog)
        }
        root.findViewById<TextView>(R.id.date_confirm).setOnClickListener {
            dialog.dismiss()
            listener?.onSelected(dialog, picker)
        }
        dialog.setBodyView(root)
        dialog.show()
        dialog.adjustWindow()
        return dialog
    }
}
