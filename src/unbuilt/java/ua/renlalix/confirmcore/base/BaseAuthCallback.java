/*
 * Forwards a value to one of three static BaseAuthActivity handlers, chosen by actionId. 0 closes
 * the activity, 1 shows an error snackbar with the message, and any other id opens the biometric
 * screen. The handler's own result is returned.
 */
package ua.renlalix.confirmcore.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.Message;

public final class BaseAuthCallback implements Function1 {
    public final BaseAuthActivity activity;
    public final int actionId;

    public BaseAuthCallback(BaseAuthActivity baseAuthActivity, int i) {
        this.actionId = i;
        this.activity = baseAuthActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                return BaseAuthActivity.closeActivity(this.activity, (Unit) obj);
            case 1:
                return BaseAuthActivity.showErrorSnackbar(this.activity, (Message) obj);
            default:
                return BaseAuthActivity.openBiometricScreen(this.activity, (BiometricScreenData) obj);
        }
    }
}
