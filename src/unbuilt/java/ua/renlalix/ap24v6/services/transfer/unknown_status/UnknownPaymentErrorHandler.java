/*
 * One-argument callback that routes its argument to a static helper on
 * UnknownPaymentStatusViewModel by the action code given at construction. Code 0 treats the
 * argument as a QueryParamsResponseException for showQueryParamsError. Any other code treats it as
 * an ErrorManagerBuilder for registerErrorActions. The helper's result is returned as is.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.QueryParamsResponseException;

public final class UnknownPaymentErrorHandler implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final UnknownPaymentStatusViewModel viewModel;

    public UnknownPaymentErrorHandler(UnknownPaymentStatusViewModel unknownPaymentStatusViewModel, int action) {
        this.action = action;
        this.viewModel = unknownPaymentStatusViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.action) {
            case 0:
                return UnknownPaymentStatusViewModel.showQueryParamsError(this.viewModel, (QueryParamsResponseException) argument);
            default:
                return UnknownPaymentStatusViewModel.registerErrorActions(this.viewModel, (ErrorManagerBuilder) argument);
        }
    }
}
