/*
 * Adapts an RxJava SingleEmitter to Kotlin Function1, so each stage of the EDS password-approval
 * request can report through the same Single. The selector picks one of nine static
 * BaseEdsViewModel handlers and casts the argument to that handler's type. Selectors 0 to 7 are
 * mapped explicitly; any other value goes to approvePasswordEmitError with a Throwable.
 */
package ua.renlalix.ap24v6.services.eds;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequestData;
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

// Dispatches to the emitter callback chosen by selector
public final class BaseEdsRequestCallbacks implements Function1 {
    public final int selector;
    /**
     * This class never signals the emitter itself; it only hands the emitter to the chosen handler
     * along with the argument.
     */
    public final io.reactivex.SingleEmitter emitter;

    public BaseEdsRequestCallbacks(io.reactivex.SingleEmitter emitter, int selector) {
        this.selector = selector;
        this.emitter = emitter;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.selector) {
            case 0: return BaseEdsViewModel.approvePasswordFailure(emitter, (Throwable) it);
            case 1: return BaseEdsViewModel.encryptPasswordErrorHandler(emitter, (ErrorManagerBuilder) it);
            case 2: return BaseEdsViewModel.approvePasswordError(emitter, (Throwable) it);
            case 3: return BaseEdsViewModel.encryptPasswordFailure(emitter, (Throwable) it);
            case 4: return BaseEdsViewModel.approvePasswordAnyErrorHandler(emitter, (ErrorManagerBuilder) it);
            case 5: return BaseEdsViewModel.approvePasswordReplaceError(emitter, (ErrorManagerBuilder) it);
            case 6: return BaseEdsViewModel.approvePasswordEmitSuccess(emitter, (EdsApproveResponse) it);
            case 7: return BaseEdsViewModel.approvePasswordEmitRequest(emitter, (EdsApproveRequestData) it);
            // Reached by any selector other than 0 to 7, so the argument must be a Throwable.
            default: return BaseEdsViewModel.approvePasswordEmitError(emitter, (Throwable) it);
        }
    }
}
