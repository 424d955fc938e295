/*
 * Wraps a Kotlin no-argument callback as a Runnable so it can be posted to an Android Handler, and
 * invokes it when run.
 */
package ua.renlalix.ap24v6.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class CallbackRunnable implements Runnable {
    final Function0<Unit> callback;

    CallbackRunnable(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
