/*
 * Function1 bound to a SendQrViewModel that passes its one argument, cast by kind, to a static
 * view model callback. Kind 0 sends a QrApiResponseModel to onSendSuccess. Kind 1 sends an
 * ErrorManagerBuilder and any other kind a Throwable to the two configureErrorHandling failure
 * callbacks.
 */
package ua.renlalix.ap24v6.v5.sendqr;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.qr.QrApiResponseModel;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class SendQrResultHandler implements Function1 {
    public final int kind;
    public final SendQrViewModel model;

    public SendQrResultHandler(SendQrViewModel sendQrViewModel, int i) {
        this.kind = i;
        this.model = sendQrViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SendQrViewModel.onSendSuccess(this.model, (QrApiResponseModel) obj);
            case 1:
                return SendQrViewModel.configureErrorHandling$lambda$5$onFailure$0(this.model, (ErrorManagerBuilder) obj);
            // The default covers every kind except 0 and 1, so a non-Throwable argument here
            // throws ClassCastException.
            default:
                return SendQrViewModel.configureErrorHandling$lambda$5$onFailure$1(this.model, (Throwable) obj);
        }
    }
}
