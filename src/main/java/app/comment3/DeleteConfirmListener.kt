/*
 * Holds the row and the comment from the moment the delete dialog is built.
 */
package app.comment3

import app.comment2.CommentInfo
import app.dialog.BaseDialog
import dialog.ConfirmDialogListener

/** Confirming the delete dialog deletes the comment through its row. */
class DeleteConfirmListener(private val holder: CommentViewHolder, private val comment: CommentInfo) :
    ConfirmDialogListener {
    override fun onConfirm(dialog: BaseDialog?) {
        // A null dialog deletes nothing.
        if (dialog != null) holder.confirmDelete(comment, dialog)
    }
}
