/*
 * Groups the new-login view model's callbacks into one Function1 type, dispatching on kind to a
 * static handler with the argument cast to that handler's type.
 */
package ua.renlalix.ap24v6.services.change_login;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ChangeLoginNewLoginCallback implements Function1 {
    /**
     * The numbering differs from the home callback: 0 receives the login, 1 a confirm event, 2 the
     * error builder, and any other value a failure throwable.
     */
    public final int kind;
    public final ChangeLoginNewLoginViewModel viewModel;

    public ChangeLoginNewLoginCallback(ChangeLoginNewLoginViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.kind) {
            case 0: {
                String login = (String)value;
                // The handler's return value is passed back unchanged as the result of invoke.
                return ChangeLoginNewLoginViewModel.onLoginReceived(this.viewModel, login);
            }
            case 1: {
                ConfirmEventWithArgs event = (ConfirmEventWithArgs)value;
                return ChangeLoginNewLoginViewModel.onConfirmEvent(this.viewModel, event);
            }
            case 2: {
                ErrorManagerBuilder builder = (ErrorManagerBuilder)value;
                return ChangeLoginNewLoginViewModel.mapError(this.viewModel, builder);
            }
            default: {
                Throwable error = (Throwable)value;
                return ChangeLoginNewLoginViewModel.onFailure(this.viewModel, error);
            }
        }
    }
}
