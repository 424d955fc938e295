/*
 * One Function1 class serves three EnvelopeDetailsViewModel callbacks, chosen by type. Type 0
 * passes a Throwable to handleInfoError, type 1 passes an EnvelopeModel to handleEnvelopeInfo, and
 * any other value passes an ErrorManagerBuilder to handleAnyError.
 */
package ua.renlalix.ap24v6.services.transfer;

import ua.renlalix.ap24v6.repositories.EnvelopeModel;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class EnvelopeDetailsCallback implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final EnvelopeDetailsViewModel viewModel;

    public EnvelopeDetailsCallback(EnvelopeDetailsViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The argument is cast to the type each case expects, so a mismatched argument
                // throws ClassCastException.
                return EnvelopeDetailsViewModel.handleInfoError(this.viewModel, (Throwable) obj);
            case 1:
                return EnvelopeDetailsViewModel.handleEnvelopeInfo(this.viewModel, (EnvelopeModel) obj);
            default:
                return EnvelopeDetailsViewModel.handleAnyError(this.viewModel, (ErrorManagerBuilder) obj);
        }
    }
}
