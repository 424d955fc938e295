/*
 * Carries the certificate context (alias, subject, error manager and emitter) into one of two
 * BaseEdsViewModel steps as a Kotlin Function1. The constructor used decides which step runs,
 * because both constructors take the same types in a different order.
 */
package ua.renlalix.ap24v6.services.eds;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManager;

public final class EdsSignCallbacks implements Function1 {
    public final int selector;
    public final BaseEdsViewModel model;
    public final String alias;
    public final String subject;
    public final ErrorManager errorManager;
    public final io.reactivex.SingleEmitter emitter;

    /**
     * Choosing this overload, with alias before errorManager, sets selector 1, so invoke expects a
     * Unit and calls encryptAfterCertLoad. Alias and subject are both Strings, so swapping them
     * still compiles.
     */
    public EdsSignCallbacks(BaseEdsViewModel model, String alias, String subject, ErrorManager errorManager, io.reactivex.SingleEmitter emitter) {
        this.selector = 1;
        this.model = model;
        this.alias = alias;
        this.subject = subject;
        this.errorManager = errorManager;
        this.emitter = emitter;
    }

    /**
     * Choosing this overload, with errorManager second, sets selector 0, so invoke expects the
     * certificate as a byte[] for loadCertificateWithCert.
     */
    public EdsSignCallbacks(BaseEdsViewModel model, ErrorManager errorManager, String alias, String subject, io.reactivex.SingleEmitter emitter) {
        this.selector = 0;
        this.model = model;
        this.errorManager = errorManager;
        this.alias = alias;
        this.subject = subject;
        this.emitter = emitter;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.selector) {
            case 0: {
                return BaseEdsViewModel.loadCertificateWithCert(model, errorManager, alias, subject, emitter, (byte[]) it);
            }
            default: {
                return BaseEdsViewModel.encryptAfterCertLoad(model, alias, subject, errorManager, emitter, (kotlin.Unit) it);
            }
        }
    }
}
