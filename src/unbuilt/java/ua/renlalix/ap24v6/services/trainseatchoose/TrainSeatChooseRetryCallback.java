/*
 * Callback that hands one result to a static handler, together with a captured view model, string
 * and number. The second constructor sets type 0 or 1 for the car loading handlers of
 * TrainSeatChooseViewModel. The first constructor fixes type 2, whose branch uses the same fields
 * with a CreditLimitSignatureChoiceViewModel and onCreditLimitResponse.
 */
package ua.renlalix.ap24v6.services.trainseatchoose;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitSignatureChoiceViewModel;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class TrainSeatChooseRetryCallback implements Function1 {
    public final int type;
    public final int carNumber;
    /**
     * Declared as the common base type so either view model kind fits. Each branch casts it to the
     * kind its handler needs.
     */
    public final BaseP24ViewModel viewModel;
    public final String trainCode;

    /**
     * Type 2 always reaches the default branch.
     */
    public TrainSeatChooseRetryCallback(int carNumber, String trainCode, CreditLimitSignatureChoiceViewModel viewModel) {
        type = 2;
        this.carNumber = carNumber;
        this.viewModel = viewModel;
        this.trainCode = trainCode;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            // Type 0 expects an ErrorManagerBuilder describing the car load error.
            case 0: {
                ErrorManagerBuilder errorManagerBuilder = (ErrorManagerBuilder) o;
                return TrainSeatChooseViewModel.onLoadCarErrors((TrainSeatChooseViewModel) viewModel, trainCode, carNumber,
                        errorManagerBuilder);
            }
            // Type 1 expects the Throwable of a failed car load.
            case 1: {
                Throwable e = (Throwable) o;
                return TrainSeatChooseViewModel.onLoadCarFailure((TrainSeatChooseViewModel) viewModel, trainCode, carNumber, e);
            }
            default: {
                String str = trainCode;
                CreditLimitResponse response = (CreditLimitResponse) o;
                CreditLimitSignatureChoiceViewModel model = (CreditLimitSignatureChoiceViewModel) viewModel;
                // This handler takes carNumber first, before the view model and the string.
                return CreditLimitSignatureChoiceViewModel.onCreditLimitResponse(carNumber, model, str, response);
            }
        }
    }

    /**
     * Only types 0 and 1 fit this constructor's view model. Any other type takes the default
     * branch, whose cast to CreditLimitSignatureChoiceViewModel would throw.
     */
    public TrainSeatChooseRetryCallback(TrainSeatChooseViewModel viewModel, String trainCode, int carNumber, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.trainCode = trainCode;
        this.carNumber = carNumber;
    }
}
