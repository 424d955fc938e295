/*
 * Maps a Throwable from the initial info load to a StartEdsState. The edsErrorHandler$1 parent
 * registers this callback with its NetworkErrorHandler, and the callback reaches the view model's
 * state LiveData through that parent.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lib.base.domain.errors.ServiceErrorException;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.NoInternetException;
import ua.renlalix.core.network.errors.QueryParamsResponseException;

final class StartEdsViewModel$edsErrorHandler$1$1 extends Lambda implements Function1 {
    final StartEdsViewModel$edsErrorHandler$1 parent;

    StartEdsViewModel$edsErrorHandler$1$1(StartEdsViewModel$edsErrorHandler$1 parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast, so anything that is not a Throwable fails with ClassCastException.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        // Checks run in order and the first match wins: NoInternetException gives
        // ServerNotRespondingState, NetworkResponseErrorException gives ResponseErrorState,
        // QueryParamsResponseException carries its param and message into ErrorState,
        // ServiceErrorException gives ServiceErrorState, and any other throwable gives
        // ErrorState(null, null); the result goes to the state LiveData through a.
        this.parent.viewModel.getStateLiveData().a(it instanceof NoInternetException ? ServerNotRespondingState.INSTANCE : it instanceof NetworkResponseErrorException ? ResponseErrorState.INSTANCE : it instanceof QueryParamsResponseException ? new ErrorState(((QueryParamsResponseException) it).getParam(), ((QueryParamsResponseException) it).getErrorMessage()) : it instanceof ServiceErrorException ? ServiceErrorState.INSTANCE : new ErrorState(null, null));
    }
}
