/*
 * Adapts ParkingConfirmViewModel's static handlers to Kotlin one-argument callbacks: each instance
 * holds the view model and a kind fixed at construction, and invoke forwards the view model plus
 * the cast argument to the handler that kind selects, returning that handler's result. Kinds 0, 2,
 * 4 and 6 expect a Throwable, 1, 5 and 7 a String, 3 an ErrorManagerBuilder, and any other kind a
 * ConfirmEventWithArgs.
 */
package ua.renlalix.ap24v6.services.parking.buy;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ParkingConfirmCallback implements Function1 {
    public final int kind;
    public final ParkingConfirmViewModel viewModel;

    public ParkingConfirmCallback(ParkingConfirmViewModel parkingConfirmViewModel, int i) {
        this.kind = i;
        viewModel = parkingConfirmViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ParkingConfirmViewModel.notifyFailedPayment$lambda$17(viewModel, (Throwable) obj);
            case 1:
                return ParkingConfirmViewModel.handleConfirmSuccess$lambda$13(viewModel, (String) obj);
            case 2:
                return ParkingConfirmViewModel.reportConfirmError$lambda$18(viewModel, (Throwable) obj);
            case 3:
                return ParkingConfirmViewModel.configureErrorManager$lambda$15(viewModel, (ErrorManagerBuilder) obj);
            case 4:
                return ParkingConfirmViewModel.resetProgressOnError$lambda$16(viewModel, (Throwable) obj);
            case 5:
                return ParkingConfirmViewModel.createPayRequest$lambda$8(viewModel, (String) obj);
            case 6:
                return ParkingConfirmViewModel.onPaymentError(viewModel, (Throwable) obj);
            case 7:
                return ParkingConfirmViewModel.startPaymentRequest$lambda$6(viewModel, (String) obj);
            // Every kind above 7 or below 0 lands here, and an argument of the wrong type throws
            // ClassCastException before the handler runs.
            default:
                return ParkingConfirmViewModel.handleConfirmResult$lambda$11(viewModel, (ConfirmEventWithArgs) obj);
        }
    }
}
