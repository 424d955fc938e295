package ua.renlalix.confirmcore.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dynamic.components.R;

import ua.renlalix.confirmcore.error.ErrorFieldInfo;
import ua.renlalix.core.network.errors.HttpException;
import ua.renlalix.core.network.errors.Message;
import ua.renlalix.core.logger.LoggerFactory;

/**
 * actionId sends the argument to one of the view model's hooks: 0, 1 and 4 log what a waiting form
 * request got, 2 shows an HTTP error, 3 adds no handler, 5 shows an error message and any other id
 * a field error. The argument type must match, else ClassCastException.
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
                // A new form arrived while a form request waited.
                LoggerFactory.getInstance().t("startFormRequest").d("getScreenDataObservable");
                return Unit.INSTANCE;
            case 1:
                LoggerFactory.getInstance().t("startFormRequest").d("showBiometricSuggestionScreenObservable");
                return Unit.INSTANCE;
            case 2:
                // Server-side failures (5xx) get one generic message; the others show their own.
                HttpException error = (HttpException) obj;
                this.viewModel.getErrorData().postValue(error.getCode() >= 500
                        ? new Message.Res(R.string.operation_failed_please_try_again_later)
                        : new Message.Plain(error.getErrorMessage()));
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                LoggerFactory.getInstance().t("startFormRequest").d("getFieldErrorObservable");
                return Unit.INSTANCE;
            case 5:
                this.viewModel.getGeneralErrorLiveData().postValue((Message) obj);
                return Unit.INSTANCE;
            default:
                this.viewModel.showErrorField((ErrorFieldInfo) obj);
                return Unit.INSTANCE;
        }
    }
}
