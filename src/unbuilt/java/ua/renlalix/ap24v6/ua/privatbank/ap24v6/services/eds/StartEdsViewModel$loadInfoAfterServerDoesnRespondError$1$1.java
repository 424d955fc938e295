/*
 * Maps a failure of the retry that loadInfoAfterServerDoesnRespondError starts to a screen state,
 * using its parent handler's view model.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.NoInternetException;

final class StartEdsViewModel$loadInfoAfterServerDoesnRespondError$1$1 extends Lambda implements Function1 {
    final StartEdsViewModel$loadInfoAfterServerDoesnRespondError$1 parent;

    StartEdsViewModel$loadInfoAfterServerDoesnRespondError$1$1(StartEdsViewModel$loadInfoAfterServerDoesnRespondError$1 parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        // NoInternetException again yields ServerNotRespondingState and
        // NetworkResponseErrorException yields ResponseErrorState, as in the initial load;
        // query-param and service errors are not told apart here and fall back to ErrorState(null,
        // null).
        this.parent.viewModel.getStateLiveData().a(it instanceof NoInternetException ? ServerNotRespondingState.INSTANCE : it instanceof NetworkResponseErrorException ? ResponseErrorState.INSTANCE : new ErrorState(null, null));
    }
}
