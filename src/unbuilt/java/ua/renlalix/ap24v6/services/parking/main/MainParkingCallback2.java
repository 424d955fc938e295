/*
 * Adapts MainParkingViewModel's static handlers to Kotlin one-argument callbacks, with kind fixed
 * at construction selecting the target: kinds 0 and 2 take errors (Throwable and Exception), 1 an
 * ArrayList, 3 an ErrorManagerBuilder, and any other kind a ParkingPaymentsArchive.
 */
package ua.renlalix.ap24v6.services.parking.main;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class MainParkingCallback2 implements Function1 {
    public final int kind;
    public final MainParkingViewModel viewModel;

    public MainParkingCallback2(MainParkingViewModel mainParkingViewModel, int i) {
        this.kind = i;
        viewModel = mainParkingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainParkingViewModel.onLoadError(viewModel, (Throwable) obj);
            case 1:
                return MainParkingViewModel.onBuySubscriptionCars$lambda$3(viewModel, (ArrayList) obj);
            case 2:
                return MainParkingViewModel.onInitMapError$lambda$9(viewModel, (Exception) obj);
            case 3:
                return MainParkingViewModel.configureArchiveErrors$lambda$7(viewModel, (ErrorManagerBuilder) obj);
            // The argument is cast before the call, so a value of another type throws
            // ClassCastException; kinds outside 0 to 3 all reach onArchiveLoaded$lambda$6.
            default:
                return MainParkingViewModel.onArchiveLoaded$lambda$6(viewModel, (ParkingPaymentsArchive) obj);
        }
    }
}
