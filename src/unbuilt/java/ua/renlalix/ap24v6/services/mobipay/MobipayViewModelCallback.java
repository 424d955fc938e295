/*
 * Routes one-argument callbacks into static MobiPayViewModel handlers. The variant chosen at
 * construction selects the handler, the argument is cast to that handler's parameter type, and the
 * handler's return value is passed back unchanged.
 */
package ua.renlalix.ap24v6.services.mobipay;

import kotlin.jvm.functions.Function1;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.QueryParamsResponseException;

public final class MobipayViewModelCallback implements Function1 {
    public final int variant;
    public final MobiPayViewModel model;

    public MobipayViewModelCallback(MobiPayViewModel mobiPayViewModel, int variant) {
        this.variant = variant;
        this.model = mobiPayViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts are checked only when run, so an argument of the wrong type throws
        // ClassCastException. Variants 2 and 6 both take an ErrorManagerBuilder but reach
        // different configure methods. Any value outside 0 to 6 is treated as a String state
        // result.
        switch (variant) {
            case 0: {
                return MobiPayViewModel.onInfoLoaded(model, (MobiPayInfo) obj);
            }
            case 1: {
                return MobiPayViewModel.onNetworkError(model, (NetworkResponseErrorException) obj);
            }
            case 2: {
                return MobiPayViewModel.configureErrors(model, (ErrorManagerBuilder) obj);
            }
            case 3: {
                return MobiPayViewModel.onQueryParamsError(model, (QueryParamsResponseException) obj);
            }
            case 4: {
                return MobiPayViewModel.onError(model, (Throwable) obj);
            }
            case 5: {
                return MobiPayViewModel.onRequest(model, (MobipayRequestBase) obj);
            }
            case 6: {
                return MobiPayViewModel.configureQueryParamsErrors(model, (ErrorManagerBuilder) obj);
            }
            default: {
                return MobiPayViewModel.onStateResult(model, (String) obj);
            }
        }
    }
}
