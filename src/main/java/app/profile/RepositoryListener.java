/*
 * Confirm-dialog listener that carries a fragment, a member record and a view binding. On confirm
 * it passes all three, plus the dialog, to UserProfileFragment.onFollowConfirmedStatic, and on
 * cancel it passes itself and the dialog to EventDispatcher.onCancel.
 */
package app.profile;

import member.MemberInfo;

import app.dialog.BaseDialog;
import r4.ConfirmDialogListener;
import r4.EventDispatcher;

import app.databinding.MeFragmentBinding;

public final class RepositoryListener implements ConfirmDialogListener {
    public final UserProfileFragment store;
    public final MemberInfo converter;
    public final MeFragmentBinding repository;

    /**
     * The three references are stored as given and forwarded unchanged on every confirm.
     */
    public RepositoryListener(UserProfileFragment store,
                              MemberInfo converter, MeFragmentBinding repository) {
        this.store = store;
        this.converter = converter;
        this.repository = repository;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        EventDispatcher.onCancel(this, dialog);
    }

    @Override
    public final void handle(BaseDialog dialog) {
        UserProfileFragment.onFollowConfirmedStatic(store, converter, repository, dialog);
    }
}
