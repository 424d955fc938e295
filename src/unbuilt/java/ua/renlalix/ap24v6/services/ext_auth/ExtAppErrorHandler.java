/*
 * Routes one callback argument to an ExtAppViewModel handler chosen by switchId and casts it to
 * that handler's type. Besides errors, it also handles app info results and newly created
 * sessions.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.NoInternetConnectionException;
import ua.renlalix.core.network.errors.QueryParamsResponseException;

public final class ExtAppErrorHandler implements Function1 {
    public final int switchId;
    public final ExtAppViewModel viewModel;

    public ExtAppErrorHandler(ExtAppViewModel extAppViewModel, int i) {
        this.switchId = i;
        this.viewModel = extAppViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        // Ids 0 to 3 deal with app info: the result, a network error, a query error and error
        // registration. Ids 4 and 5 handle a created session without or with external auth, and
        // any other id handles a lack of internet. A wrong argument type throws
        // ClassCastException.
        switch (this.switchId) {
            case 0:
                return ExtAppViewModel.onAppInfoReceived(this.viewModel, (ExtAppInfo) p);
            case 1:
                return ExtAppViewModel.onAppInfoNetworkError(this.viewModel, (NetworkResponseErrorException) p);
            case 2:
                return ExtAppViewModel.onAppInfoQueryParamsError(this.viewModel, (QueryParamsResponseException) p);
            case 3:
                return ExtAppViewModel.registerAppInfoErrors(this.viewModel, (ErrorManagerBuilder) p);
            case 4:
                return ExtAppViewModel.handleSessionCreated(this.viewModel, (ExtAppSession) p);
            case 5:
                return ExtAppViewModel.handleSessionCreatedWithExtAuth(this.viewModel, (ExtAppSession) p);
            default:
                return ExtAppViewModel.onAppInfoNoInternet(this.viewModel, (NoInternetConnectionException) p);
        }
    }
}
