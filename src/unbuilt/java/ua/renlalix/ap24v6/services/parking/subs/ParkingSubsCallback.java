/*
 * Adapts ParkingSubsViewModel's static handlers to Kotlin one-argument callbacks: kind 0 passes a
 * ProlongSubsModel to onProlongLoaded$lambda$9, kind 1 an ErrorManagerBuilder to
 * bindAnyErrorHandler$lambda$3, and any other kind a Throwable to onProlongError$lambda$10, each
 * with the view model and returning the handler's result.
 */
package ua.renlalix.ap24v6.services.parking.subs;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.parking.subs.model.ProlongSubsModel;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ParkingSubsCallback implements Function1 {
    public final int kind;
    public final ParkingSubsViewModel viewModel;

    public ParkingSubsCallback(ParkingSubsViewModel parkingSubsViewModel, int i) {
        this.kind = i;
        viewModel = parkingSubsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ParkingSubsViewModel.onProlongLoaded$lambda$9(viewModel, (ProlongSubsModel) obj);
            case 1:
                return ParkingSubsViewModel.bindAnyErrorHandler$lambda$3(viewModel, (ErrorManagerBuilder) obj);
            default:
                return ParkingSubsViewModel.onProlongError$lambda$10(viewModel, (Throwable) obj);
        }
    }
}
