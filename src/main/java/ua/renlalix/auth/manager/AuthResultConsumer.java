package ua.renlalix.auth.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.confirmcore.base.ActivityResult;

/**
 * One callback class for three owner updates, chosen by kind; every branch returns Unit.
 */
public final class AuthResultConsumer implements Function1 {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    public final AuthManager owner;

    public AuthResultConsumer(AuthManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                // The argument must be a Long or null, or the cast throws.
                owner.authData.value = (Long) p0;
                return Unit.INSTANCE;
            case 1:
                owner.login = null;
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here and forwards an ActivityResult.
            default:
                ActivityResult it = (ActivityResult) p0;
                owner.getSetResultObservable().onNext(it);
                return Unit.INSTANCE;
        }
    }
}
