/*
 * Single Function1 type that covers the callbacks of EdsEnterPasswordViewModel's sign and stamp
 * password approval. The switchId, set once, picks the target handler and the cast applied to the
 * argument. Ids 0 to 3 go to the sign approval handlers; ids 4 to 7 and any other id go to the
 * stamp approval handlers.
 */
package ua.renlalix.ap24v6.services.eds.enter_password;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.QueryParamsResponseException;

public final class EnterPasswordCallback implements Function1 {
    public final int switchId;
    public final EdsEnterPasswordViewModel viewModel;

    public EnterPasswordCallback(EdsEnterPasswordViewModel edsEnterPasswordViewModel, int i) {
        this.switchId = i;
        this.viewModel = edsEnterPasswordViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        // Argument types by id: 0 and 5 take query errors, 1 a Throwable, 2 and 7 approve
        // responses, 3 and the default an ErrorManagerBuilder, and 4 and 6 strings. A mismatch
        // throws ClassCastException.
        switch (this.switchId) {
            case 0:
                return EdsEnterPasswordViewModel$approveSignPassword$1.register$lambda$2(this.viewModel, (QueryParamsResponseException) p);
            case 1:
                return EdsEnterPasswordViewModel$approveSignPassword$1.register$lambda$3(this.viewModel, (Throwable) p);
            case 2:
                return EdsEnterPasswordViewModel$approveSignPassword$1.register$lambda$1(this.viewModel, (EdsApproveResponse) p);
            case 3:
                return EdsEnterPasswordViewModel$approveSignPassword$1.register$lambda$0(this.viewModel, (ErrorManagerBuilder) p);
            case 4:
                return EdsEnterPasswordViewModel.approveStampPassword$lambda$9(this.viewModel, (String) p);
            case 5:
                return EdsEnterPasswordViewModel.approveStampPassword$lambda$7(this.viewModel, (QueryParamsResponseException) p);
            case 6:
                return EdsEnterPasswordViewModel.approveStampPassword$lambda$10(this.viewModel, (String) p);
            case 7:
                return EdsEnterPasswordViewModel.approveStampPassword$lambda$6(this.viewModel, (EdsApproveResponse) p);
            default:
                return EdsEnterPasswordViewModel.approveStampPassword$lambda$5(this.viewModel, (ErrorManagerBuilder) p);
        }
    }
}
