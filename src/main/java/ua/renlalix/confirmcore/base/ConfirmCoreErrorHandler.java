package ua.renlalix.confirmcore.base;

import kotlin.jvm.functions.Function1;

import ua.renlalix.confirmcore.ScreenData;
import ua.renlalix.confirmcore.error.ErrorFieldInfo;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.HttpException;
import ua.renlalix.core.network.errors.Message;

/**
 * actionId sends the argument to one of seven view-model hooks. 0 logs a screen, 1 binds biometric
 * data, 2 binds an HTTP error, and 3 registers handlers on an ErrorManagerBuilder. 4 sets a field
 * error, 5 an error message, and any other id field info. The argument type must match, else
 * ClassCastException.
 */
public final class ConfirmCoreErrorHandler implements Function1 {
    public final ConfirmCoreBaseViewModel viewModel;
    public final int actionId;

    public ConfirmCoreErrorHandler(ConfirmCoreBaseViewModel confirmCoreBaseViewModel, int i) {
        this.actionId = i;
        this.viewModel = confirmCoreBaseViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                return ConfirmCoreBaseViewModel.logScreen(this.viewModel, (ScreenData) obj);
            case 1:
                return ConfirmCoreBaseViewModel.bindBiometricScreen(this.viewModel, (BiometricScreenData) obj);
            case 2:
                return ConfirmCoreBaseViewModel.bindHttpError(this.viewModel, (HttpException) obj);
            case 3:
                return ConfirmCoreBaseViewModel.registerHttpErrorHandlers(this.viewModel, (ErrorManagerBuilder) obj);
            case 4:
                return ConfirmCoreBaseViewModel.setupFieldError(this.viewModel, (ErrorFieldInfo) obj);
            case 5:
                return ConfirmCoreBaseViewModel.setupErrorMessage(this.viewModel, (Message) obj);
            default:
                return ConfirmCoreBaseViewModel.setupFieldInfo(this.viewModel, (ErrorFieldInfo) obj);
        }
    }
}
