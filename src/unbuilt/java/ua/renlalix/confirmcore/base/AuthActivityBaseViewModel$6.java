/*
 * Error handler for the finish subscription in AuthActivityBaseViewModel; accept ignores the
 * Throwable, so that stream ends without any event.
 */
package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

final class AuthActivityBaseViewModel$6<T> implements Consumer<Throwable> {
    public static final AuthActivityBaseViewModel$6 INSTANCE = new AuthActivityBaseViewModel$6();

    AuthActivityBaseViewModel$6() {
    }

    public final void accept(Throwable it) {
    }
}
