/*
 * One-argument callback bound to a payment view model that routes by kind to that model's static
 * lambda helpers, passing the model and the cast argument. Kinds 0 to 4 take, in order, a confirm
 * event, a back-press throwable, a back-press message string, an error manager builder and an auth
 * level. Any other kind handles a payment result bean.
 */
package ua.renlalix.ap24v6.services.train.payment;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPayBean;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.p24core.sessiondata.AuthLevel;

public final class PaymentViewModelCallback implements Function1 {
    public final int kind;
    public final TrainTicketsPaymentViewModel viewModel;

    public PaymentViewModelCallback(TrainTicketsPaymentViewModel trainTicketsPaymentViewModel, int kind) {
        this.kind = kind;
        this.viewModel = trainTicketsPaymentViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // An unlisted kind, whether negative or above 4, reaches the payment result helper and
        // casts its argument to TrainTicketsPayBean.
        switch (this.kind) {
            case 0:
                return TrainTicketsPaymentViewModel.handleConfirmActivityResult$lambda$22(this.viewModel, (ConfirmEventWithArgs) obj);
            case 1:
                return TrainTicketsPaymentViewModel.handleBackPressedError$lambda$11(this.viewModel, (Throwable) obj);
            case 2:
                return TrainTicketsPaymentViewModel.handleBackPressedMessage$lambda$7(this.viewModel, (String) obj);
            case 3:
                return TrainTicketsPaymentViewModel._init_$lambda$3(this.viewModel, (ErrorManagerBuilder) obj);
            case 4:
                return TrainTicketsPaymentViewModel._init_$lambda$5(this.viewModel, (AuthLevel) obj);
            default:
                return TrainTicketsPaymentViewModel.handlePaymentResult$lambda$17(this.viewModel, (TrainTicketsPayBean) obj);
        }
    }
}
