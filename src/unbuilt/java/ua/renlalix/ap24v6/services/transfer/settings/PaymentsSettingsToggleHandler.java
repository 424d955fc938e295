/*
 * Wraps two PaymentsSettingsViewModel steps that each take a boolean fixed at construction along
 * with the emitted value.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.facepay.FacePayState;

public final class PaymentsSettingsToggleHandler implements Function1 {
    public final boolean flag;
    public final int kind;
    public final PaymentsSettingsViewModel viewModel;

    public PaymentsSettingsToggleHandler(PaymentsSettingsViewModel paymentsSettingsViewModel, boolean flag, int i) {
        this.kind = i;
        this.viewModel = paymentsSettingsViewModel;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing makes a null argument throw NullPointerException here; the other kind
                // expects a FacePayState.
                return PaymentsSettingsViewModel.invokeEnableP2m(this.viewModel, this.flag, ((Boolean) obj).booleanValue());
            default:
                return PaymentsSettingsViewModel.invokeFacePaySetupWithSettings(this.viewModel, this.flag, (FacePayState) obj);
        }
    }
}
