/*
 * Activity-result callback that casts the result to AuthError and passes it to the timesheet view
 * model's init-auth or location-auth handler.
 */
package ua.renlalix.ap24v6.services.timesheet;

import androidx.activity.result.ActivityResultCallback;

import ua.renlalix.p24core.auth.AuthError;

public final class TimesheetResultListener implements ActivityResultCallback {

    public final int variant;
    public final TimesheetViewModel viewModel;

    public TimesheetResultListener(TimesheetViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Variant 0 routes to the init-auth handler; any other value routes to the location-auth
        // handler. A result of another type throws ClassCastException.
        switch (variant) {
            case 0:
                TimesheetViewModel.handleInitAuthResult$lambda$33(viewModel, (AuthError) obj);
                return;
            default:
                TimesheetViewModel.handleLocationAuthResult$lambda$24(viewModel, (AuthError) obj);
                return;
        }
    }
}
