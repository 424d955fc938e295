/*
 * Callback for the failure paths of the P2P forecast request. It passes the captured view model,
 * parameters and form fields to one of two static handlers of P2pViewModel.
 */
package ua.renlalix.ap24v6.services.transfer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class P2pServiceCallback implements Function1 {
    public final int type;
    public final P2pViewModel viewModel;
    public final P2pParams params;
    public final TransferFormFields formFields;

    public P2pServiceCallback(P2pViewModel p2pViewModel, P2pParams p2pParams, TransferFormFields transferFormFields, int type) {
        this.type = type;
        this.viewModel = p2pViewModel;
        this.params = p2pParams;
        this.formFields = transferFormFields;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            // Type 0 handles an error described by an ErrorManagerBuilder.
            case 0: {
                TransferFormFields transferFormFields = this.formFields;
                ErrorManagerBuilder errorManagerBuilder = (ErrorManagerBuilder) o;
                return P2pViewModel.onForecastRequestAnyError(viewModel, params, transferFormFields, errorManagerBuilder);
            }
            // Any other type handles a raw Throwable. Both branches pass the same params and form
            // fields.
            default: {
                Throwable e = (Throwable) o;
                return P2pViewModel.onForecastRequestFailure(viewModel, params, this.formFields, e);
            }
        }
    }
}
