/*
 * Lets one class serve as every one-argument callback that CreateEdsPasswordViewModel needs. The
 * switchId fixed at construction picks the static handler that receives the argument, cast to the
 * type that handler expects. Ids 0, 1, 10 and the default register error handling on an
 * ErrorManagerBuilder. The others react to query errors, throwables, status strings or approve
 * responses, with separate handlers for sign and stamp.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.QueryParamsResponseException;

/** Forwards a single callback value to the view-model handler selected by {@code switchId}. */
public final class CreatePasswordDispatchCallback implements Function1 {
    /**
     * Fixed per instance, it decides the handler for every invoke call.
     */
    public final int switchId;
    public final CreateEdsPasswordViewModel viewModel;

    public CreatePasswordDispatchCallback(CreateEdsPasswordViewModel createEdsPasswordViewModel, int i) {
        this.switchId = i;
        this.viewModel = createEdsPasswordViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        // An id paired with the wrong argument type throws ClassCastException; ids outside 0 to
        // 11, including negative ones, all fall through to registerSignErrors.
        switch (this.switchId) {
            case 0:
                return CreateEdsPasswordViewModel.registerDownloadErrors(this.viewModel, (ErrorManagerBuilder) p);
            case 1:
                return CreateEdsPasswordViewModel.registerStampErrors(this.viewModel, (ErrorManagerBuilder) p);
            case 2:
                return CreateEdsPasswordViewModel.handleSignQueryError(this.viewModel, (QueryParamsResponseException) p);
            case 3:
                return CreateEdsPasswordViewModel.handleCheckStatusError(this.viewModel, (Throwable) p);
            case 4:
                return CreateEdsPasswordViewModel.handleSignStatusCheck(this.viewModel, (String) p);
            case 5:
                return CreateEdsPasswordViewModel.handleStampStatus(this.viewModel, (String) p);
            case 6:
                return CreateEdsPasswordViewModel.handleStampQueryError(this.viewModel, (QueryParamsResponseException) p);
            case 7:
                return CreateEdsPasswordViewModel.handleDownloadError(this.viewModel, (Throwable) p);
            case 8:
                return CreateEdsPasswordViewModel.handleSignFatalError(this.viewModel, (Throwable) p);
            case 9:
                return CreateEdsPasswordViewModel.handleSignApproveResponse(this.viewModel, (EdsApproveResponse) p);
            case 10:
                return CreateEdsPasswordViewModel.registerCheckStatusErrors(this.viewModel, (ErrorManagerBuilder) p);
            case 11:
                return CreateEdsPasswordViewModel.handleStampApproveResponse(this.viewModel, (EdsApproveResponse) p);
            default:
                return CreateEdsPasswordViewModel.registerSignErrors(this.viewModel, (ErrorManagerBuilder) p);
        }
    }
}
