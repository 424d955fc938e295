/*
 * Function1 adapter for TimesheetViewModel that sends its argument to one of four callbacks:
 * multipart send, error handling that hides progress, location-sent and location-error binding.
 * The callback's result is returned.
 */
package ua.renlalix.ap24v6.services.timesheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class TimesheetViewModelFunction implements Function1 {

    public final int variant;
    public final TimesheetViewModel viewModel;

    public TimesheetViewModelFunction(TimesheetViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 to 2 are explicit, and any other value treats the argument as an
        // ErrorManagerBuilder for bindLocationErrors.
        switch (variant) {
            case 0:
                return TimesheetViewModel.sendMultipart$lambda$2$lambda$0(viewModel, (TimesheetData) obj);
            case 1:
                return TimesheetViewModel.hideProgressOnError$lambda$2$lambda$1(viewModel, (Throwable) obj);
            case 2:
                return TimesheetViewModel.onLocationSent$lambda$7(viewModel, (Unit) obj);
            default:
                return TimesheetViewModel.bindLocationErrors$lambda$2(viewModel, (ErrorManagerBuilder) obj);
        }
    }
}
