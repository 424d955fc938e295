/*
 * Collects the result view model's callbacks in one Function1 type. The kind number picks the
 * static handler that receives the cast argument, and that handler's return value is the result.
 */
package ua.renlalix.ap24v6.services.change_login;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.AuthErrorException;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ChangeLoginResultCallback implements Function1 {
    /**
     * 0 maps the error builder, 1 handles an auth error, and any other value handles a general
     * failure.
     */
    public final int kind;
    public final ChangeLoginResultViewModel viewModel;

    public ChangeLoginResultCallback(ChangeLoginResultViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.kind) {
            case 0: {
                ErrorManagerBuilder builder = (ErrorManagerBuilder)value;
                return ChangeLoginResultViewModel.mapError(this.viewModel, builder);
            }
            case 1: {
                // Kind 1 takes an AuthErrorException, which is narrower than the Throwable of the
                // default branch, so auth errors reach their own handler.
                AuthErrorException exception = (AuthErrorException)value;
                return ChangeLoginResultViewModel.onAuthError(this.viewModel, exception);
            }
            default: {
                Throwable error = (Throwable)value;
                return ChangeLoginResultViewModel.onFailure(this.viewModel, error);
            }
        }
    }
}
