/*
 * The dialog is passed to both methods, so the implementer needs no reference of its own to it.
 */
package app.comment3

import app.dialog.BaseDialog

/** CommentInputDialog's listener: each edit of the text, and the post button. */
interface DialogCallback {
    fun onInputChanged(dialog: BaseDialog, text: String)

    fun onSubmit(dialog: BaseDialog)
}
