package ua.renlalix.auth.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.confirmcore.base.ActivityResult;

/**
 * Forwards the activity results of the auth flow to its manager (kind 2, the only kind created).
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
        // Only kind 2 is created (AuthSdk: the activity results the auth flow hands back); the
        // other kinds of the merged lambda had no creator and were dropped.
        ActivityResult it = (ActivityResult) p0;
        owner.getSetResultObservable().onNext(it);
        return Unit.INSTANCE;
    }
}
