/*
 * Confirm-dialog listener shared through one static instance: confirming hands the dialog to
 * DoubleBackExit.exit, and cancelling keeps the interface's default behaviour.
 */
package app.profile;

import com.soltetia.jss.business.home.DoubleBackExit;

import app.dialog.BaseDialog;
import dialog.ConfirmDialogListener;

public final class ExitListener implements ConfirmDialogListener {
    public static final ExitListener INSTANCE = new ExitListener();

    @Override
    public void onCancel(BaseDialog dialog) {
        ConfirmDialogListener.super.onCancel(dialog);
    }

    @Override
    public final void handle(BaseDialog dialog) {
        DoubleBackExit.exit(dialog);
    }
}
