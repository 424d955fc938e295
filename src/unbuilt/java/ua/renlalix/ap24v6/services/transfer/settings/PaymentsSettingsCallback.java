/*
 * Wraps six PaymentsSettingsViewModel callbacks for face pay setup, confirmation, request failure,
 * the face pay toggle, the loaded P2M state and setup results as one-argument functions. kind
 * picks the callback, and the stored view model is passed first to each of them.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmResult;
import ua.renlalix.ap24v6.services.facepay.FacePayState;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class PaymentsSettingsCallback implements Function1 {
    public final int kind;
    public final PaymentsSettingsViewModel viewModel;

    public PaymentsSettingsCallback(PaymentsSettingsViewModel paymentsSettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = paymentsSettingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 4 expect, in order, an ErrorManagerBuilder, ConfirmResult, Throwable, String
        // and Boolean; kind 5 and any unlisted value expect a FacePayState, and a mismatched
        // argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return PaymentsSettingsViewModel.invokeFacePaySetupError(this.viewModel, (ErrorManagerBuilder) obj);
            case 1:
                return PaymentsSettingsViewModel.invokeFacePayConfirm(this.viewModel, (ConfirmResult) obj);
            case 2:
                return PaymentsSettingsViewModel.invokeFacePayRequestFailure(this.viewModel, (Throwable) obj);
            case 3:
                return PaymentsSettingsViewModel.invokeFacePay24Toggle(this.viewModel, (String) obj);
            case 4:
                return PaymentsSettingsViewModel.invokeP2mStateLoaded(this.viewModel, (Boolean) obj);
            default:
                return PaymentsSettingsViewModel.invokeFacePaySetupConsumer(this.viewModel, (FacePayState) obj);
        }
    }
}
