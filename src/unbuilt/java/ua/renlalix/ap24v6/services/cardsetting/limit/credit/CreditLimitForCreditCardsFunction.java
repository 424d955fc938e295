/*
 * A function that passes its argument, together with a string fixed at construction, to one of
 * four static CreditLimitForCreditCardsViewModel callbacks chosen by the id. It returns the result
 * of the chosen callback.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class CreditLimitForCreditCardsFunction implements Function1 {
    public final int functionId;
    public final CreditLimitForCreditCardsViewModel viewModel;
    /**
     * The captured string, passed as the second argument to every callback.
     */
    public final String value;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.functionId;
        String str = this.value;
        CreditLimitForCreditCardsViewModel creditLimitForCreditCardsViewModel = this.viewModel;
        // Ids 0 to 2 expect a Throwable, a CreditLimitInfo and an ErrorManagerBuilder. Any other
        // id treats the argument as a String result, and a different argument type fails the cast.
        switch (i) {
            case 0:
                return CreditLimitForCreditCardsViewModel.cardNumberErrorSetter(creditLimitForCreditCardsViewModel, str, (Throwable) obj);
            case 1:
                return CreditLimitForCreditCardsViewModel.openCreditLimitHandler(creditLimitForCreditCardsViewModel, str, (CreditLimitInfo) obj);
            case 2:
                return CreditLimitForCreditCardsViewModel.cardNumberErrorHandler(creditLimitForCreditCardsViewModel, str, (ErrorManagerBuilder) obj);
            default:
                return CreditLimitForCreditCardsViewModel.cardNumberSuccessHandler(creditLimitForCreditCardsViewModel, str, (String) obj);
        }
    }

    /**
     * The argument order differs from the field order: the id comes last.
     */
    public CreditLimitForCreditCardsFunction(CreditLimitForCreditCardsViewModel creditLimitForCreditCardsViewModel, String str, int i) {
        this.functionId = i;
        this.viewModel = creditLimitForCreditCardsViewModel;
        this.value = str;
    }
}
