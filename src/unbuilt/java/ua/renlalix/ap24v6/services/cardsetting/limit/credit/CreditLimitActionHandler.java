/*
 * A Kotlin one-argument function that forwards its argument to one of five static
 * CreditLimitViewModel callbacks, picked by the id given at construction. This lets one class
 * supply each of those callbacks, and it returns whatever the chosen callback returns.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class CreditLimitActionHandler implements Function1 {
    public final int handlerId;
    public final CreditLimitViewModel viewModel;

    public CreditLimitActionHandler(CreditLimitViewModel creditLimitViewModel, int i) {
        this.handlerId = i;
        this.viewModel = creditLimitViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.handlerId;
        CreditLimitViewModel creditLimitViewModel = this.viewModel;
        // Each branch casts the argument to the type its callback expects, so an id paired with
        // the wrong argument type throws ClassCastException. Ids 0 to 3 each have their own
        // callback, and every other id goes to the activity-result handler.
        switch (i) {
            case 0:
                return CreditLimitViewModel.confirmLimitChange(creditLimitViewModel, (CreditLimitResponse) obj);
            case 1:
                return CreditLimitViewModel.onStatusChecked(creditLimitViewModel, (CreditLimitResponse) obj);
            case 2:
                return CreditLimitViewModel.extendErrorManager(creditLimitViewModel, (ErrorManagerBuilder) obj);
            case 3:
                return CreditLimitViewModel.onTimeoutError(creditLimitViewModel, (TimeoutException) obj);
            default:
                return CreditLimitViewModel.onActivityResultReceived(creditLimitViewModel, (ConfirmEventWithArgs) obj);
        }
    }
}
