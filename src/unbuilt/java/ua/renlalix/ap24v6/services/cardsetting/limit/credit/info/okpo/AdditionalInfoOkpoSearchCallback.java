/*
 * Bundles the search callbacks of the additional-info view model into one Function1 type. The kind
 * number picks which static search handler receives the cast argument, and that handler's return
 * value is the result.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class AdditionalInfoOkpoSearchCallback implements Function1 {
    /**
     * 0 maps the error builder, 1 handles a response, and any other value handles a failure
     * throwable.
     */
    public final int kind;
    public final AdditionalInfoOkpoViewModel viewModel;

    public AdditionalInfoOkpoSearchCallback(AdditionalInfoOkpoViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Each branch casts the argument blindly, so the caller must pair each kind with its
        // matching value type.
        switch(this.kind) {
            case 0: {
                ErrorManagerBuilder builder = (ErrorManagerBuilder)value;
                return AdditionalInfoOkpoViewModel$search$1.mapError(this.viewModel, builder);
            }
            case 1: {
                AdditionalInfoOkpoResponse response = (AdditionalInfoOkpoResponse)value;
                return AdditionalInfoOkpoViewModel$search$1.onResponse(this.viewModel, response);
            }
            default: {
                Throwable error = (Throwable)value;
                return AdditionalInfoOkpoViewModel$search$1.onFailure(this.viewModel, error);
            }
        }
    }

}
