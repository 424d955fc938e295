/*
 * Wraps two EnableServiceViewModel error paths as a one-argument function: kind 0 hands the
 * ErrorManagerBuilder it gets to registerAnyErrorHandler, and any other kind passes the Throwable
 * to navigateToResultOnError.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class EnableServiceErrorHandler implements Function1 {
    public final int kind;
    public final EnableServiceViewModel viewModel;

    public EnableServiceErrorHandler(EnableServiceViewModel enableServiceViewModel, int i) {
        this.kind = i;
        this.viewModel = enableServiceViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return EnableServiceViewModel.registerAnyErrorHandler(this.viewModel, (ErrorManagerBuilder) obj);
            default:
                return EnableServiceViewModel.navigateToResultOnError(this.viewModel, (Throwable) obj);
        }
    }
}
