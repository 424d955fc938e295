/*
 * No-argument callback that reports a status error to EdsEnterPasswordViewModel: id 0 calls
 * onSignStatusError, any other id calls onStampStatusError, and either way the handler's result is
 * returned.
 */
package ua.renlalix.ap24v6.services.eds.enter_password;

import kotlin.jvm.functions.Function0;

public final class EnterPasswordViewModelSupplier implements Function0 {
    public final int switchId;
    public final EdsEnterPasswordViewModel viewModel;

    public EnterPasswordViewModelSupplier(EdsEnterPasswordViewModel edsEnterPasswordViewModel, int i) {
        this.switchId = i;
        this.viewModel = edsEnterPasswordViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return EdsEnterPasswordViewModel.onSignStatusError(this.viewModel);
            default:
                return EdsEnterPasswordViewModel.onStampStatusError(this.viewModel);
        }
    }
}
