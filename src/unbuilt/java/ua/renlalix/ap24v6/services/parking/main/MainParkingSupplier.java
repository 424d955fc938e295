/*
 * Wraps MainParkingViewModel's progress handlers as no-argument Kotlin callbacks: kind 0 calls
 * showProgress$lambda$16 and any other kind hideProgress$lambda$17, each receiving the view model
 * and returning the handler's result.
 */
package ua.renlalix.ap24v6.services.parking.main;

import kotlin.jvm.functions.Function0;

public final class MainParkingSupplier implements Function0 {
    public final int kind;
    public final MainParkingViewModel viewModel;

    public MainParkingSupplier(MainParkingViewModel mainParkingViewModel, int i) {
        this.kind = i;
        viewModel = mainParkingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainParkingViewModel.showProgress$lambda$16(viewModel);
            default:
                return MainParkingViewModel.hideProgress$lambda$17(viewModel);
        }
    }
}
