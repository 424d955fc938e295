/*
 * Forwards results of credit-signature requests to the signature-choice view model, together with
 * the finance number captured at construction. Id 0 expects a string and passes it to the
 * signature URL handler. Any other id expects a credit limit response and passes it to the status
 * handler. Each result is returned unchanged.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse;

public final class CreditSignatureCallback implements Function1 {
    // Selects which view model handler this instance calls.
    public final int id;
    public final CreditLimitSignatureChoiceViewModel viewModel;
    public final String financeNumber;

    /**
     * The constructor takes the id first and the view model last, which is a different order from
     * the field declarations.
     */
    public CreditSignatureCallback(int id, String financeNumber, CreditLimitSignatureChoiceViewModel viewModel) {
        this.id = id;
        this.viewModel = viewModel;
        this.financeNumber = financeNumber;
    }

    @Override
    public final Object invoke(Object o) {
        switch (id) {
            case 0:
                {
                    String value = (String) o;
                    return CreditLimitSignatureChoiceViewModel.handleSignatureUrl(viewModel, financeNumber, value);
                }
            default:
                {
                    // This branch uses the same stored number as case 0; only the handler and the
                    // argument type differ.
                    String financeNumber = this.financeNumber;
                    CreditLimitResponse response = (CreditLimitResponse) o;
                    return CreditLimitSignatureChoiceViewModel.handleSignatureStatus(viewModel, financeNumber, response);
                }
        }
    }
}
