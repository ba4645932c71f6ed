/*
 * Shows the unregister tip with cancel and confirm buttons. Both buttons close the dialog, and
 * confirm then runs the Callback registered through onConfirm, if one was set.
 */
package app.setting

import android.content.Context
import app.databinding.DialogUnregisterConfirmBinding
import app.dialog.BaseDialog
import com.soltetia.jss.R

/** Asks to confirm the unregistering of the account (ProfileFragment). */
class ConfirmDialog(context: Context) : BaseDialog(context) {
    fun interface Callback {
        fun onConfirm()
    }

    private val binding = DialogUnregisterConfirmBinding.inflate(layoutInflater)
    private var callback: Callback? = null

    init {
        binding.root.findViewById<android.widget.TextView>(R.id.tip_content).setText(R.string.profile_unregister_tip)
        binding.cancelButton.setOnClickListener { dismiss() }
        // Dismissing first closes the dialog before the callback's work starts. With no callback
        // set, confirm only closes the dialog, just like cancel.
        binding.confirmButton.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        setBodyView(binding.root)
    }

    fun onConfirm(callback: Callback) {
        this.callback = callback
    }
}
