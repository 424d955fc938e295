/*
 * Adapts two static OfferViewModel error handlers to a Kotlin Function1. Id 0 passes a Throwable
 * to onFavoritesFailure, and any other id passes an ErrorManagerBuilder to
 * onFavoritesErrorBuilder; the handler's result is returned.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.offer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class OfferErrorHandler implements Function1 {
    public final int $r8$classId;
    public final OfferViewModel viewModel;

    public OfferErrorHandler(OfferViewModel offerViewModel, int classId) {
        this.$r8$classId = classId;
        this.viewModel = offerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        OfferViewModel offerViewModel = this.viewModel;
        // An argument of the wrong type for the id throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return OfferViewModel.onFavoritesFailure(offerViewModel, (Throwable) obj);
            default:
                return OfferViewModel.onFavoritesErrorBuilder(offerViewModel, (ErrorManagerBuilder) obj);
        }
    }
}
