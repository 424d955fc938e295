/*
 * Adapts four static view model error handlers to one Function1, choosing by the type code fixed
 * at construction. invoke casts its argument to the type the chosen handler expects and returns
 * that handler's result.
 */
package ua.renlalix.p24core.activity;

import kotlin.jvm.functions.Function1;
import ua.renlalix.core.network.errors.ConfirmcoreException;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.p24core.smartproxy.SessionNotExistException;

public final class ViewModelErrorHandler implements Function1 {
    public final int type;
    public final BaseP24ViewModel viewModel;

    public ViewModelErrorHandler(BaseP24ViewModel baseP24ViewModel, int i) {
        this.type = i;
        this.viewModel = baseP24ViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // A mismatched argument fails with ClassCastException before the handler runs.
                return BaseP24ViewModel.handleConfirmError(this.viewModel, (ConfirmcoreException) obj);
            case 1:
                return BaseP24ViewModel.handleSessionNotExist(this.viewModel, (SessionNotExistException) obj);
            case 2:
                return BaseP24ViewModel.handleBasketNoData(this.viewModel, (BasketNoDataException) obj);
            // Any type other than 0, 1 or 2, negatives included, goes to the error manager builder
            // handler.
            default:
                return BaseP24ViewModel.extendErrorManager2(this.viewModel, (ErrorManagerBuilder) obj);
        }
    }
}
