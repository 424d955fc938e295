/*
 * An RxJava Action that runs one of two static AuthUnderClientViewModel callbacks, chosen by the
 * id given at construction.
 */
package ua.renlalix.ap24v6.services.administration.auth_under_client;

import io.reactivex.functions.Action;

public final class AuthUnderClientRunnable implements Action {
    public final int actionId;
    public final AuthUnderClientViewModel viewModel;

    public AuthUnderClientRunnable(AuthUnderClientViewModel authUnderClientViewModel, int i) {
        this.actionId = i;
        this.viewModel = authUnderClientViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.actionId;
        AuthUnderClientViewModel authUnderClientViewModel = this.viewModel;
        // Id 0 navigates to home. Any other id runs the encryption-failure callback, so an
        // unexpected id also takes the failure path.
        switch (i) {
            case 0:
                AuthUnderClientViewModel.navigateToHome(authUnderClientViewModel);
                return;
            default:
                AuthUnderClientViewModel.onEncryptFailCallback(authUnderClientViewModel);
                return;
        }
    }
}
