/*
 * Deferred actions bound to an EdsEnterPasswordFragment. Id 0 builds a new
 * EdsEnterPasswordViewModel from the fragment's lazily held input data. Any other id tells the
 * fragment's current view model that progress was dismissed with kep_success, then returns Unit.
 */
package ua.renlalix.ap24v6.services.eds.enter_password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.eds.EdsApproveKeysInputData;

public final class EnterPasswordInitializer implements Function0 {
    public final int switchId;
    public final EdsEnterPasswordFragment host;

    public EnterPasswordInitializer(EdsEnterPasswordFragment edsEnterPasswordFragment, int i) {
        this.switchId = i;
        this.host = edsEnterPasswordFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                // getValue() resolves the lazy input data when this runs, not when the initializer
                // was created.
                return new EdsEnterPasswordViewModel((EdsApproveKeysInputData) this.host.lazyInputData.getValue());
            default:
                this.host.getViewModel().onProgressDismissed("kep_success");
                return Unit.INSTANCE;
        }
    }
}
