/*
 * Packs five handlers into one Function1 type for the extended additional-info view model. Each
 * instance is bound to that view model and a kind. On invoke, it casts the argument and forwards
 * it to the matching static handler on that view model, whose return value becomes the result.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class AdditionalInfoOkpoCallback implements Function1 {
    /**
     * Fixed at construction. Values 0 to 3 select search failure, response, search error mapping
     * and repeat error mapping; any other value is handled as a repeat failure.
     */
    public final int kind;
    public final AdditionalInfoOkpoExtendedViewModel viewModel;

    public AdditionalInfoOkpoCallback(AdditionalInfoOkpoExtendedViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to the type the chosen handler expects. A value of any other type
        // makes invoke throw ClassCastException.
        switch(this.kind) {
            case 0: {
                Throwable error = (Throwable)value;
                return AdditionalInfoOkpoExtendedViewModel.onSearchFailure(this.viewModel, error);
            }
            case 1: {
                AdditionalInfoOkpoResponse response = (AdditionalInfoOkpoResponse)value;
                return AdditionalInfoOkpoExtendedViewModel.onResponse(this.viewModel, response);
            }
            case 2: {
                ErrorManagerBuilder builder = (ErrorManagerBuilder)value;
                return AdditionalInfoOkpoExtendedViewModel.mapSearchError(this.viewModel, builder);
            }
            case 3: {
                ErrorManagerBuilder builder = (ErrorManagerBuilder)value;
                return AdditionalInfoOkpoExtendedViewModel.mapRepeatError(this.viewModel, builder);
            }
            default: {
                Throwable error = (Throwable)value;
                return AdditionalInfoOkpoExtendedViewModel.onRepeatFailure(this.viewModel, error);
            }
        }
    }
}
