/*
 * A function that dispatches its argument to one of eleven static CreditLimitResultViewModel
 * callbacks by the id fixed at construction. The callbacks cover server responses, error-manager
 * configuration, exception handlers and the confirm-event result, and the function returns
 * whatever the chosen callback returns.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class CreditLimitResultFunction implements Function1 {
    public final int functionId;
    public final CreditLimitResultViewModel viewModel;

    public CreditLimitResultFunction(CreditLimitResultViewModel creditLimitResultViewModel, int i) {
        this.functionId = i;
        this.viewModel = creditLimitResultViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.functionId;
        CreditLimitResultViewModel creditLimitResultViewModel = this.viewModel;
        // The ids group by argument type: 0, 7, 9 and the default take a CreditLimitResponse; 1 to
        // 3 take an ErrorManagerBuilder; 4, 5 and 8 take an Exception; 6 takes a
        // ConfirmEventWithArgs. Any id above 9 reaches smartIdResultCallback, and a mismatched
        // argument throws ClassCastException.
        switch (i) {
            case 0:
                return CreditLimitResultViewModel.open(creditLimitResultViewModel, (CreditLimitResponse) obj);
            case 1:
                return CreditLimitResultViewModel.configureGetErrorManager(creditLimitResultViewModel, (ErrorManagerBuilder) obj);
            case 2:
                return CreditLimitResultViewModel.configureCheckStatusErrors(creditLimitResultViewModel, (ErrorManagerBuilder) obj);
            case 3:
                return CreditLimitResultViewModel.configureSmartIdErrors(creditLimitResultViewModel, (ErrorManagerBuilder) obj);
            case 4:
                return CreditLimitResultViewModel.checkStatusErrorCallback(creditLimitResultViewModel, (Exception) obj);
            case 5:
                return CreditLimitResultViewModel.getErrorManagerErrorCallback(creditLimitResultViewModel, (Exception) obj);
            case 6:
                return CreditLimitResultViewModel.confirmAuthResultCallback(creditLimitResultViewModel, (ConfirmEventWithArgs) obj);
            case 7:
                return CreditLimitResultViewModel.approveLimitCallback(creditLimitResultViewModel, (CreditLimitResponse) obj);
            case 8:
                return CreditLimitResultViewModel.smartIdErrorCallback(creditLimitResultViewModel, (Exception) obj);
            case 9:
                return CreditLimitResultViewModel.checkStatusChangeLimitCallback(creditLimitResultViewModel, (CreditLimitResponse) obj);
            default:
                return CreditLimitResultViewModel.smartIdResultCallback(creditLimitResultViewModel, (CreditLimitResponse) obj);
        }
    }
}
