/*
 * Every callback defaults to doing nothing. onConfirm forwards to handle, so overriding handle
 * alone covers confirm unless onConfirm is overridden too.
 */
package dialog

import app.dialog.BaseDialog

/** Callbacks of an AlertDialogBuilder dialog: confirm (also called handle), cancel, discard. */
interface ConfirmDialogListener {
    fun onConfirm(dialog: BaseDialog?) = handle(dialog)

    fun handle(dialog: BaseDialog?) {}

    fun onCancel(dialog: BaseDialog?) {}

    fun onDiscard(dialog: BaseDialog?) {}
}
