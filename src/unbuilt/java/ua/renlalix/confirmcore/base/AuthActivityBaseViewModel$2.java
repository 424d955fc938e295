/*
 * Error handler for the new-form subscription in AuthActivityBaseViewModel; accept ignores the
 * Throwable, so that stream ends without any event.
 */
package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

final class AuthActivityBaseViewModel$2<T> implements Consumer<Throwable> {
    public static final AuthActivityBaseViewModel$2 INSTANCE = new AuthActivityBaseViewModel$2();

    AuthActivityBaseViewModel$2() {
    }

    public final void accept(Throwable it) {
    }
}
