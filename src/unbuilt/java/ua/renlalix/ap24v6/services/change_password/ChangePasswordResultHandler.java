/*
 * One Kotlin Function1 class covers seven ChangePasswordViewModel callbacks, each instance bound
 * to one model. The selector fixed at construction picks the static view model method, and the
 * argument is cast to the type that method expects. Selectors 0 to 5 map one to one, and any other
 * value treats the argument as a String reference for confirmReference. A selector paired with the
 * wrong argument type fails with a ClassCastException when invoked.
 */
package ua.renlalix.ap24v6.services.change_password;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmResult;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

// Dispatches to the view model callback chosen by selector
public final class ChangePasswordResultHandler implements Function1 {
    public final int selector;
    public final ChangePasswordViewModel model;

    public ChangePasswordResultHandler(ChangePasswordViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.selector) {
            case 0: return ChangePasswordViewModel.setErrorState(model, (Throwable) it);
            case 1: return ChangePasswordViewModel.hideProgressOnError(model, (Throwable) it);
            case 2: return ChangePasswordViewModel.onCheckResponse(model, (ChangePasswordResponse) it);
            case 3: return ChangePasswordViewModel.handleCheckErrors(model, (ErrorManagerBuilder) it);
            case 4: return ChangePasswordViewModel.onConfirmResult(model, (ConfirmResult) it);
            case 5: return ChangePasswordViewModel.extendNextButtonErrors(model, (ErrorManagerBuilder) it);
            default: return ChangePasswordViewModel.confirmReference(model, (String) it);
        }
    }
}
