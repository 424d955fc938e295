/*
 * Sets up the NetworkErrorHandler for the retry after a no-internet error.
 * loadInfoAfterNoInternetError builds a new ErrorManager with this handler on every call and
 * passes it to loadInfo, and the handler registers the nested callback that maps failures to
 * states.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.errors.NetworkErrorHandler;

final class StartEdsViewModel$loadInfoAfterNoInternetError$1 extends Lambda implements Function1 {
    final StartEdsViewModel viewModel;

    StartEdsViewModel$loadInfoAfterNoInternetError$1(StartEdsViewModel startEdsViewModel) {
        super(1);
        this.viewModel = startEdsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((NetworkErrorHandler) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(NetworkErrorHandler networkErrorHandler) {
        networkErrorHandler.onError(new StartEdsViewModel$loadInfoAfterNoInternetError$1$1(this));
    }
}
