/*
 * Routes one-argument callbacks of the signature flow to static handlers on the signature-choice
 * view model. Id 0 handles a timeout, 1 any other throwable, 2 a confirmation event, and any other
 * id configures an error manager builder. Each branch casts the argument without checking, so the
 * caller must pair each id with the matching type.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf;

import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class CreditSignatureErrorHandler implements Function1 {
    // Selects which view model handler this instance calls.
    public final int id;
    public final CreditLimitSignatureChoiceViewModel viewModel;

    public CreditSignatureErrorHandler(CreditLimitSignatureChoiceViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (id) {
            case 0:
                return CreditLimitSignatureChoiceViewModel.handleTimeout(viewModel, (TimeoutException) o);
            case 1:
                return CreditLimitSignatureChoiceViewModel.handleThrowable(viewModel, (Throwable) o);
            case 2:
                return CreditLimitSignatureChoiceViewModel.handleConfirmEvent(viewModel, (ConfirmEventWithArgs) o);
            default:
                return CreditLimitSignatureChoiceViewModel.configureErrorManager(viewModel, (ErrorManagerBuilder) o);
        }
    }
}
