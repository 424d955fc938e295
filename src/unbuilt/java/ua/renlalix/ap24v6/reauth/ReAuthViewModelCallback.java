/*
 * A Function1 that passes its argument, together with the held view model, to one of seven static
 * handlers of ReAuthInternalViewModel and returns that handler's result. Kind picks the handler
 * and the cast applied to the argument. Kinds 0–5 are matched exactly, and every other kind,
 * negatives included, goes to onSendRequestError with a Throwable.
 */
package ua.renlalix.ap24v6.reauth;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import ua.renlalix.auth.shared.AuthActionBase;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ReAuthViewModelCallback implements Function1 {
    public final int kind;
    /**
     * Passed as the first argument to every handler.
     */
    public final ReAuthInternalViewModel viewModel;

    public ReAuthViewModelCallback(ReAuthInternalViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ReAuthInternalViewModel.registerSendErrorHandlers(this.viewModel, (ErrorManagerBuilder) obj);
            case 1:
                return ReAuthInternalViewModel.handleUnexpectedError(this.viewModel, (Throwable) obj);
            case 2:
                return ReAuthInternalViewModel.handleAuthResponseJson(this.viewModel, (String) obj);
            case 3:
                return ReAuthInternalViewModel.postStartAuthActivity(this.viewModel, (Intent) obj);
            case 4:
                return ReAuthInternalViewModel.onAuthSdkOutputEvent(this.viewModel, (AuthActionBase) obj);
            case 5:
                return ReAuthInternalViewModel.onSubscribeShowProgress(this.viewModel, (io.reactivex.disposables.Disposable) obj);
            // A kind outside 0–5 whose argument is not a Throwable fails here with
            // ClassCastException.
            default:
                return ReAuthInternalViewModel.onSendRequestError(this.viewModel, (Throwable) obj);
        }
    }
}
