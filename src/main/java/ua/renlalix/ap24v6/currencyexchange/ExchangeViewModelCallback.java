/*
 * Kotlin Function1 that routes its single argument, together with the stored view model, to one of
 * four static ExchangeViewModel handlers chosen by kind.
 */
package ua.renlalix.ap24v6.currencyexchange;

import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ExchangeViewModelCallback implements kotlin.jvm.functions.Function1 {
    // Selects which view model callback is invoked
    public final int kind;
    public final ExchangeViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects an Rx Disposable, 1 an ErrorManagerBuilder, 2 a VirtualCardCheckResponse,
        // and any other value a Throwable. An argument of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ExchangeViewModel.onSubscribed(this.viewModel, (io.reactivex.disposables.Disposable) obj);
            case 1:
                return ExchangeViewModel.buildErrors(this.viewModel, (ErrorManagerBuilder) obj);
            case 2:
                return ExchangeViewModel.onVirtualCardChecked(this.viewModel, (VirtualCardCheckResponse) obj);
            default:
                return ExchangeViewModel.onError(this.viewModel, (Throwable) obj);
        }
    }

    public ExchangeViewModelCallback(ExchangeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
