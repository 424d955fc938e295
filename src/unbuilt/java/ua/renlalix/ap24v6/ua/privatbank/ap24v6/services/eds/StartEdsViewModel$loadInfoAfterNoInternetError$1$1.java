/*
 * Maps a failure of the retry that loadInfoAfterNoInternetError starts to a screen state, reaching
 * the view model through its parent handler.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.NoInternetException;

final class StartEdsViewModel$loadInfoAfterNoInternetError$1$1 extends Lambda implements Function1 {
    final StartEdsViewModel$loadInfoAfterNoInternetError$1 parent;

    StartEdsViewModel$loadInfoAfterNoInternetError$1$1(StartEdsViewModel$loadInfoAfterNoInternetError$1 parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        // Unlike the initial-load mapping, NoInternetException here yields NoInternetState, not
        // ServerNotRespondingState; NetworkResponseErrorException gives ResponseErrorState, and
        // every other throwable, including query-param and service errors, falls back to
        // ErrorState(null, null).
        this.parent.viewModel.getStateLiveData().a(it instanceof NoInternetException ? NoInternetState.INSTANCE : it instanceof NetworkResponseErrorException ? ResponseErrorState.INSTANCE : new ErrorState(null, null));
    }
}
