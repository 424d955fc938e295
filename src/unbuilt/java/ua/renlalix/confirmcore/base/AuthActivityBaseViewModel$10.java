/*
 * Error handler for the set-result subscription in AuthActivityBaseViewModel; accept ignores the
 * Throwable, so that stream ends without any event.
 */
package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

final class AuthActivityBaseViewModel$10<T> implements Consumer<Throwable> {
    public static final AuthActivityBaseViewModel$10 INSTANCE = new AuthActivityBaseViewModel$10();

    AuthActivityBaseViewModel$10() {
    }

    public final void accept(Throwable it) {
    }
}
