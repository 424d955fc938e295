/*
 * Error handler for the general-error subscription in AuthActivityBaseViewModel; accept ignores
 * the Throwable, so that stream ends without any event.
 */
package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

final class AuthActivityBaseViewModel$4<T> implements Consumer<Throwable> {
    public static final AuthActivityBaseViewModel$4 INSTANCE = new AuthActivityBaseViewModel$4();

    AuthActivityBaseViewModel$4() {
    }

    public final void accept(Throwable it) {
    }
}
