/*
 * Routes an activity result to one of two static handlers on the archive view model. The integer
 * mode is fixed at construction. Mode 0 treats the result as an AuthError for initial loading, and
 * any other mode treats it as AuthData for loading more.
 */
package ua.renlalix.ap24v6.services.train.archive;

import androidx.activity.result.ActivityResultCallback;

import ua.renlalix.p24core.auth.AuthData;
import ua.renlalix.p24core.auth.AuthError;

public final class AuthResultCallback implements ActivityResultCallback {
    public final int mode;
    public final TrainTicketsArchiveViewModel viewModel;

    public AuthResultCallback(
            final TrainTicketsArchiveViewModel viewModel,
            final int n) {
        this.mode = n;
        this.viewModel = viewModel;
    }

    @Override
    public final void onActivityResult(final Object o) {
        // The cast follows the mode, so the registering code must pair each mode with the matching
        // result type. A mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                TrainTicketsArchiveViewModel.handleInitAuthResult(viewModel, (AuthError) o);
                break;
            default:
                TrainTicketsArchiveViewModel.handleLoadMoreAuthResult(viewModel, (AuthData) o);
                break;
        }
    }
}
