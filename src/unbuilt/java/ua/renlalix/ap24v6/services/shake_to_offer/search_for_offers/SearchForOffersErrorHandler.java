/*
 * Adapts four static SearchForOffersViewModel error handlers to a Kotlin Function1. Each handler
 * receives the stored View.OnClickListener along with the cast argument; $r8$classId picks the
 * handler, and the handler's result is returned unchanged.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.NoInternetConnectionException;

public final class SearchForOffersErrorHandler implements Function1 {
    public final int $r8$classId;
    public final SearchForOffersViewModel viewModel;
    /**
     * Passed to every handler alongside the error, so all four share one click action.
     */
    public final View.OnClickListener listener;

    public SearchForOffersErrorHandler(SearchForOffersViewModel searchForOffersViewModel, View.OnClickListener onClickListener, int classId) {
        this.$r8$classId = classId;
        this.viewModel = searchForOffersViewModel;
        this.listener = onClickListener;
    }

    @Override
    public final Object invoke(Object obj) {
        View.OnClickListener onClickListener = this.listener;
        SearchForOffersViewModel searchForOffersViewModel = this.viewModel;
        // Id 0 expects a NoInternetConnectionException, 1 a NetworkResponseErrorException, 2 any
        // Throwable, and other ids an ErrorManagerBuilder; any other argument type throws
        // ClassCastException, while null passes every cast.
        switch (this.$r8$classId) {
            case 0:
                NoInternetConnectionException noInternetConnectionException = (NoInternetConnectionException) obj;
                return SearchForOffersViewModel.onNoInternetError(searchForOffersViewModel, onClickListener, noInternetConnectionException);
            case 1:
                NetworkResponseErrorException networkResponseErrorException = (NetworkResponseErrorException) obj;
                return SearchForOffersViewModel.onNetworkError(searchForOffersViewModel, onClickListener, networkResponseErrorException);
            case 2:
                Throwable throwable = (Throwable) obj;
                return SearchForOffersViewModel.onUnknownError(searchForOffersViewModel, onClickListener, throwable);
            // Any id outside 0 to 2, such as 3, lands here and configures error handling.
            default:
                ErrorManagerBuilder errorManagerBuilder = (ErrorManagerBuilder) obj;
                return SearchForOffersViewModel.configureErrorHandling(searchForOffersViewModel, onClickListener, errorManagerBuilder);
        }
    }
}
