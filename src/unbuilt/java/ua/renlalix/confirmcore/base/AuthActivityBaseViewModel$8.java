/*
 * Error handler for the biometric subscription in AuthActivityBaseViewModel; accept ignores the
 * Throwable, so that stream ends without any event.
 */
package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

final class AuthActivityBaseViewModel$8<T> implements Consumer<Throwable> {
    public static final AuthActivityBaseViewModel$8 INSTANCE = new AuthActivityBaseViewModel$8();

    AuthActivityBaseViewModel$8() {
    }

    public final void accept(Throwable it) {
    }
}
