/*
 * Dispatches one-argument callbacks to static PaymentResultViewModel handlers. The variant selects
 * the handler, the argument is cast to its parameter type, and the handler's result is returned as
 * is.
 */
package ua.renlalix.ap24v6.services.mobipay;

import kotlin.jvm.functions.Function1;
import ua.renlalix.ap24v6.services.archive.models.ArchiveData;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class PaymentResultHandler implements Function1 {
    public final int variant;
    public final PaymentResultViewModel model;

    public PaymentResultHandler(PaymentResultViewModel paymentResultViewModel, int variant) {
        this.variant = variant;
        this.model = paymentResultViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 4 both take a Throwable, and 3 and 5 both take an ErrorManagerBuilder,
        // yet each number reaches its own method, so swapping numbers changes behaviour without a
        // type error. Any value beyond 5 expects a PaymentResultResponse.
        switch (variant) {
            case 0: {
                return PaymentResultViewModel.onCheckError(model, (Throwable) obj);
            }
            case 1: {
                return PaymentResultViewModel.onCheckTimer(model, (Long) obj);
            }
            case 2: {
                return PaymentResultViewModel.onArchiveData(model, (ArchiveData) obj);
            }
            case 3: {
                return PaymentResultViewModel.configurePaymentErrors(model, (ErrorManagerBuilder) obj);
            }
            case 4: {
                return PaymentResultViewModel.onPaymentError(model, (Throwable) obj);
            }
            case 5: {
                return PaymentResultViewModel.configureCheckErrors(model, (ErrorManagerBuilder) obj);
            }
            default: {
                return PaymentResultViewModel.onPaymentResponse(model, (PaymentResultResponse) obj);
            }
        }
    }
}
