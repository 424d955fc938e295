/*
 * Adapts eight StartEdsViewModel handlers to Kotlin Function1, each instance bound to one model.
 * Each stage of starting EDS, from configuring error handling and the initial message to init,
 * no-internet and server-timeout failures and the loaded info, can then be passed as a callback.
 * Selectors 0 to 6 are explicit, and any other value configures the no-internet handler. Selector
 * 0, selector 6 and the default expect an ErrorManagerBuilder, so these three must never receive a
 * Throwable.
 */
package ua.renlalix.ap24v6.services.eds;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.Message;

// Dispatches to the view model callback chosen by selector
public final class StartEdsCallbacks implements Function1 {
    public final int selector;
    public final StartEdsViewModel model;

    public StartEdsCallbacks(StartEdsViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (selector) {
            case 0: return StartEdsViewModel.configureEdsErrorHandler(model, (ErrorManagerBuilder) p0);
            case 1: return StartEdsViewModel.handleInitialMessage(model, (Message) p0);
            case 2: return StartEdsViewModel.handleEdsInitError(model, (Throwable) p0);
            case 3: return StartEdsViewModel.handleNoInternetErrorAfterRetry(model, (Throwable) p0);
            case 4: return StartEdsViewModel.handleInfoLoaded(model, (EdsInfoResponse) p0);
            case 5: return StartEdsViewModel.handleServerNotRespondingError(model, (Throwable) p0);
            case 6: return StartEdsViewModel.configureServerErrorHandler(model, (ErrorManagerBuilder) p0);
            default: return StartEdsViewModel.configureNoInternetHandler(model, (ErrorManagerBuilder) p0);
        }
    }
}
