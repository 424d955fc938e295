/*
 * Sets up the NetworkErrorHandler behind the view model's shared edsErrorHandler, which
 * loadInitialInfo uses, by registering an onError callback that maps failures to screen states. It
 * keeps the view model so that the nested callback can reach its state LiveData.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.errors.NetworkErrorHandler;

final class StartEdsViewModel$edsErrorHandler$1 extends Lambda implements Function1 {
    final StartEdsViewModel viewModel;

    StartEdsViewModel$edsErrorHandler$1(StartEdsViewModel startEdsViewModel) {
        super(1);
        this.viewModel = startEdsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((NetworkErrorHandler) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(NetworkErrorHandler networkErrorHandler) {
        networkErrorHandler.onError(new StartEdsViewModel$edsErrorHandler$1$1(this));
    }
}
