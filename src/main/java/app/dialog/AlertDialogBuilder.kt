/*
 * Collects dialog settings through chainable setters and builds a new BaseDialog from plain views
 * on each show call. The body is a vertical layout holding an optional title, an optional message
 * and a row of cancel and confirm buttons. Tapping either button dismisses the dialog first and
 * then fires every callback that was set. A system cancel reaches only the ConfirmDialogListener.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.soltetia.jss.R
import dialog.ConfirmDialogListener

/**
 * A dialog with a title, a message and a confirm button (plus a cancel one). Several call styles
 * name the same settings: setTitle/title/setTitleText, setMessage/message/setMessageText,
 * setPositiveButton/setPositiveText, the confirm callbacks, show/showDialog.
 */
class AlertDialogBuilder(private val context: Context) {
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    /**
     * Button labels default from string resources read when the builder is constructed.
     */
    private var positiveText: CharSequence = context.getString(R.string.input_dialog_confirm)
    private var negativeText: CharSequence = context.getString(R.string.cancel)
    private var cancelable = true
    /**
     * The three callback slots are independent; setting one does not clear the others, and confirm
     * fires all that are set.
     */
    private var listener: ConfirmDialogListener? = null
    private var simpleListener: SimpleDialogListener? = null
    private var onConfirm: ((BaseDialog) -> Unit)? = null

    /** Confirm and cancel callbacks with the tapped view. */
    abstract class SimpleDialogListener {
        open fun onCommitClick(v: View?, dialog: BaseDialog?) {}
        open fun onCancelClick(v: View?, dialog: BaseDialog?) {}
    }

    fun setTitle(title: CharSequence?) = apply { this.title = title }
    fun setTitle(titleRes: Int) = setTitle(context.getString(titleRes))
    fun title(title: CharSequence?) = setTitle(title)
    fun setTitleText(title: CharSequence?) = setTitle(title)
    fun setMessage(message: CharSequence?) = apply { this.message = message }
    fun message(message: CharSequence?) = setMessage(message)
    fun setMessageText(message: CharSequence?) = setMessage(message)
    fun setPositiveButton(text: CharSequence) = apply { positiveText = text }
    fun setPositiveText(text: CharSequence) = setPositiveButton(text)
    fun setNegativeButton(text: CharSequence) = apply { negativeText = text }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setListener(listener: ConfirmDialogListener?) = apply { this.listener = listener }
    /**
     * This overload writes the same slot as setListener, so the later call wins.
     */
    fun setPositiveButton(listener: ConfirmDialogListener) = setListener(listener)
    fun setDialogListener(listener: SimpleDialogListener?) = apply { simpleListener = listener }
    fun setPositiveButton(onConfirm: (BaseDialog) -> Unit) = apply { this.onConfirm = onConfirm }
    fun setOnPositiveClick(onConfirm: (BaseDialog) -> Unit) = setPositiveButton(onConfirm)
    fun setConfirmListener(onConfirm: (BaseDialog) -> Unit) = setPositiveButton(onConfirm)
    fun setOnConfirmListener(onConfirm: (BaseDialog) -> Unit) = setPositiveButton(onConfirm)
    fun onConfirm(onConfirm: (BaseDialog) -> Unit) = setPositiveButton(onConfirm)

    fun showDialog() = show()

    fun show(): BaseDialog {
        val dialog = BaseDialog(context)
        // 16 dp converted to pixels and truncated, e.g. density 2.75 gives 44 px, with half
        // padding of 22 px on the message and button sides.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(android.R.color.white)
        }
        // A null or empty title or message adds no view, so the dialog can hold only the buttons.
        if (!title.isNullOrEmpty()) {
            root.addView(TextView(context).apply { text = title; textSize = 16f })
        }
        if (!message.isNullOrEmpty()) {
            root.addView(TextView(context).apply { text = message; setPadding(0, pad / 2, 0, pad / 2) })
        }
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(TextView(context).apply {
            text = negativeText
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener {
                dialog.dismiss()
                // The cancel button calls onDiscard, not onCancel; onCancel is reached only
                // through the dialog's cancel listener below.
                listener?.onDiscard(dialog)
                simpleListener?.onCancelClick(it, dialog)
            }
        })
        buttons.addView(TextView(context).apply {
            text = positiveText
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener {
                dialog.dismiss()
                // Confirm callbacks run in order: the lambda, then onConfirm on the listener, then
                // onCommitClick.
                onConfirm?.invoke(dialog)
                listener?.onConfirm(dialog)
                simpleListener?.onCommitClick(it, dialog)
            }
        })
        root.addView(buttons)
        dialog.setBodyView(root)
        dialog.setCancelable(cancelable)
        // Touch-outside cancelling follows the same flag as back-press cancelling.
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setOnCancelListener { listener?.onCancel(dialog) }
        dialog.show()
        dialog.adjustWindow()
        return dialog
    }
}
