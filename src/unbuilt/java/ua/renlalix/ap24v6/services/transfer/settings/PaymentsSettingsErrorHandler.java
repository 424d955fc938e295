/*
 * Wraps the two failure paths of selecting a default card as a one-argument function that also
 * carries a fixed input string.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class PaymentsSettingsErrorHandler implements Function1 {
    public final int kind;
    public final String input;
    public final PaymentsSettingsViewModel viewModel;

    /**
     * Parameters come as view model, input, then kind; the input reaches whichever helper runs
     * without change.
     */
    public PaymentsSettingsErrorHandler(PaymentsSettingsViewModel paymentsSettingsViewModel, String input, int i) {
        this.kind = i;
        this.viewModel = paymentsSettingsViewModel;
        this.input = input;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects an ErrorManagerBuilder and every other kind a Throwable.
        switch (this.kind) {
            case 0:
                return PaymentsSettingsViewModel.invokeSelectDefaultCardError(this.viewModel, this.input, (ErrorManagerBuilder) obj);
            default:
                return PaymentsSettingsViewModel.invokeSelectDefaultCardFailure(this.viewModel, this.input, (Throwable) obj);
        }
    }
}
