/*
 * Binds a signing-library EndUserException, the Single emitter and the view model to one of two
 * certificate-loading error steps. Selector 0 hands a Throwable to loadCertificateRetryError, and
 * any other selector hands an ErrorManagerBuilder to loadCertificateErrorHandler. The exception is
 * fixed at construction and passed unchanged to either step.
 */
package ua.renlalix.ap24v6.services.eds;

import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserException;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class EdsSignErrorCallback implements Function1 {
    public final int selector;
    public final EndUserException exception;
    public final io.reactivex.SingleEmitter emitter;
    public final BaseEdsViewModel model;

    public EdsSignErrorCallback(EndUserException exception, io.reactivex.SingleEmitter emitter, BaseEdsViewModel model, int selector) {
        this.selector = selector;
        this.exception = exception;
        this.emitter = emitter;
        this.model = model;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.selector) {
            case 0: return BaseEdsViewModel.loadCertificateRetryError(exception, emitter, model, (Throwable) it);
            default: {
                return BaseEdsViewModel.loadCertificateErrorHandler(exception, emitter, model, (ErrorManagerBuilder) it);
            }
        }
    }
}
