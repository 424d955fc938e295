/*
 * No-argument callback into ExtAppViewModel: id 0 calls onSessionCreateFailed, any other id calls
 * onInstallExtAuthWithoutSession, and the handler's result is returned.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import kotlin.jvm.functions.Function0;

public final class ExtAppViewModelAction implements Function0 {
    public final int switchId;
    public final ExtAppViewModel viewModel;

    public ExtAppViewModelAction(ExtAppViewModel extAppViewModel, int i) {
        this.switchId = i;
        this.viewModel = extAppViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ExtAppViewModel.onSessionCreateFailed(this.viewModel);
            default:
                return ExtAppViewModel.onInstallExtAuthWithoutSession(this.viewModel);
        }
    }
}
