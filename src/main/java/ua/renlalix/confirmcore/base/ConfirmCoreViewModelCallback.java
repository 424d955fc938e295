/*
 * Writes a value into one of the activity view model's holders, chosen by actionId. 0 sets the new
 * form screen, 1 the general error, 2 the finish signal and 3 the biometric screen. Any other id
 * sets the activity result. The argument must have the type of its holder, or the cast throws
 * ClassCastException.
 */
package ua.renlalix.confirmcore.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.confirmcore.ScreenData;
import ua.renlalix.core.network.errors.Message;

public final class ConfirmCoreViewModelCallback implements Function1 {
    public final ConfirmCoreActivityBaseViewModel viewModel;
    public final int actionId;

    public ConfirmCoreViewModelCallback(ConfirmCoreActivityBaseViewModel confirmCoreActivityBaseViewModel, int i) {
        this.actionId = i;
        this.viewModel = confirmCoreActivityBaseViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                this.viewModel.getShowNewFormLiveData().setValue((ScreenData) obj);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getShowGeneralErrorLiveData().setValue((Message) obj);
                return Unit.INSTANCE;
            case 2:
                // Unit is passed through only as a signal and carries no data.
                this.viewModel.getFinishLiveData().setValue((Unit) obj);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.getShowBiometricData().setValue((BiometricScreenData) obj);
                return Unit.INSTANCE;
            // Every id above 3 and every negative id lands here, so an unexpected id is treated as
            // an activity result.
            default:
                this.viewModel.getSetResultData().setValue((ActivityResult) obj);
                return Unit.INSTANCE;
        }
    }
}
