/*
 * Combines the home view model's request callbacks in one Function1 type. The kind number chooses
 * which static handler receives the cast argument, and that handler's return value is the result.
 */
package ua.renlalix.ap24v6.services.change_login;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ChangeLoginHomeCallback implements Function1 {
    /**
     * 0 maps the error builder, 1 receives the login string, 2 handles a confirm event, and any
     * other value handles a failure.
     */
    public final int kind;
    public final ChangeLoginHomeViewModel viewModel;

    public ChangeLoginHomeCallback(ChangeLoginHomeViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.kind) {
            case 0: {
                ErrorManagerBuilder builder = (ErrorManagerBuilder)value;
                // Each branch casts without checking, so a value of the wrong type for its kind
                // throws ClassCastException.
                return ChangeLoginHomeViewModel.mapError(this.viewModel, builder);
            }
            case 1: {
                String login = (String)value;
                return ChangeLoginHomeViewModel.onLoginReceived(this.viewModel, login);
            }
            case 2: {
                ConfirmEventWithArgs event = (ConfirmEventWithArgs)value;
                return ChangeLoginHomeViewModel.onConfirmEvent(this.viewModel, event);
            }
            default: {
                Throwable error = (Throwable)value;
                return ChangeLoginHomeViewModel.onFailure(this.viewModel, error);
            }
        }
    }
}
