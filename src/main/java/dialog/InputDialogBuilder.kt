/*
 * Every setter stores one field and returns the builder, and each alias reaches the same setter.
 * show builds the layout in code on each call: an optional title, an EditText set up from the
 * stored fields, and cancel and confirm text buttons. Confirm runs the text through the input
 * handler when one is set and passes the result on only if it is non-null.
 */
package dialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialog
import com.soltetia.jss.R

/**
 * A dialog with a title, one text field and cancel/confirm buttons. Two call styles:
 * setTitle/setText|setDefaultValue/... and title/value/....
 */
class InputDialogBuilder(private val context: Context) {
    private var title: CharSequence? = null
    private var value: String? = null
    /**
     * Zero or less means no length limit; only a positive value installs a filter.
     */
    private var maxLength = 0
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var maxLines = 1
    private var minLines = 1
    private var cancelable = true
    /**
     * When null, confirm passes the raw text unchanged, whether or not it is empty.
     */
    private var inputHandler: DefaultInputHandler? = null
    private var onConfirm: ((BaseDialog?, String) -> Unit)? = null

    fun setTitle(title: CharSequence?) = apply { this.title = title }
    fun title(title: CharSequence?) = setTitle(title)
    fun setText(value: String?) = apply { this.value = value }
    fun setDefaultValue(value: String?) = setText(value)
    fun value(value: String?) = setText(value)
    fun setMaxLength(maxLength: Int) = apply { this.maxLength = maxLength }
    fun maxLength(maxLength: Int) = setMaxLength(maxLength)
    fun setInputType(inputType: Int) = apply { this.inputType = inputType }
    fun inputType(inputType: Int) = setInputType(inputType)
    fun setMaxLines(maxLines: Int) = apply { this.maxLines = maxLines }
    fun maxLines(maxLines: Int) = setMaxLines(maxLines)
    fun setMinLines(minLines: Int) = apply { this.minLines = minLines }
    fun minLines(minLines: Int) = setMinLines(minLines)
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setInputHandler(handler: DefaultInputHandler?) = apply { this.inputHandler = handler }
    fun inputHandler(handler: DefaultInputHandler?) = setInputHandler(handler)
    fun setOnConfirm(listener: (BaseDialog?, String) -> Unit) = apply { this.onConfirm = listener }
    fun setOnConfirmListener(listener: (BaseDialog?, String) -> Unit) = setOnConfirm(listener)
    fun onConfirm(listener: (BaseDialog?, String) -> Unit) = setOnConfirm(listener)

    fun show(): BaseDialog {
        val dialog = BaseDialog(context)
        // 16 dp in pixels, e.g. 32 px at density 2.0; the buttons use half of it vertically.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(android.R.color.white)
        }
        if (!title.isNullOrEmpty()) {
            root.addView(TextView(context).apply { text = title; textSize = 16f })
        }
        val edit = EditText(context).apply {
            inputType = this@InputDialogBuilder.inputType
            minLines = this@InputDialogBuilder.minLines
            maxLines = this@InputDialogBuilder.maxLines
            // The filter replaces any default filters and is set before setText, so an initial
            // value longer than maxLength is cut to that length.
            if (this@InputDialogBuilder.maxLength > 0) {
                filters = arrayOf(InputFilter.LengthFilter(this@InputDialogBuilder.maxLength))
            }
            setText(value ?: "")
            // Puts the cursor after the initial value.
            setSelection(text.length)
        }
        root.addView(edit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(TextView(context).apply {
            setText(R.string.cancel)
            setPadding(pad, pad / 2, pad, pad / 2)
            // Cancel only dismisses; no callback reports it.
            setOnClickListener { dialog.dismiss() }
        })
        buttons.addView(TextView(context).apply {
            setText(R.string.input_dialog_confirm)
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener {
                val raw = edit.text.toString()
                val handler = inputHandler
                val result = if (handler != null) handler.handle(raw) else raw
                // A null result leaves the dialog open with no message. Otherwise the dialog is
                // dismissed before onConfirm gets the result.
                if (result != null) {
                    dialog.dismiss()
                    onConfirm?.invoke(dialog, result)
                }
            }
        })
        root.addView(buttons)
        dialog.setBodyView(root)
        // One flag governs both back-press cancelling and outside taps.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.show()
        dialog.adjustWindow()
        return dialog
    }
}
