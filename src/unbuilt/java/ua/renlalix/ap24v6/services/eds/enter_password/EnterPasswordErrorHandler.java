/*
 * Adapts a no-argument callback for error handling: id 0 passes the callback and a Throwable to
 * invokeErrorCallback, and any other id passes it with an ErrorManagerBuilder to registerAnyError.
 */
package ua.renlalix.ap24v6.services.eds.enter_password;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class EnterPasswordErrorHandler implements Function1 {
    public final int switchId;
    /**
     * This class never calls the callback itself; it only hands it on to the view model's
     * handlers.
     */
    public final Function0 supplier;

    public EnterPasswordErrorHandler(Function0 function, int i) {
        this.switchId = i;
        this.supplier = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        switch (this.switchId) {
            case 0:
                return EdsEnterPasswordViewModel.invokeErrorCallback(this.supplier, (Throwable) p);
            default:
                return EdsEnterPasswordViewModel.registerAnyError(this.supplier, (ErrorManagerBuilder) p);
        }
    }
}
