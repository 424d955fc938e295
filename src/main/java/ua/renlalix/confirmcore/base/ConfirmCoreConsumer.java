package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Rx consumer reused at several call sites: the wrapped function gets each value; actionId tells
 * the call sites apart.
 */
public final class ConfirmCoreConsumer implements Consumer {
    public final int actionId;
    public final Function1 function;

    public ConfirmCoreConsumer(int i, Function1 cVar) {
        this.actionId = i;
        this.function = cVar;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The kinds created (5-10 biometric encrypt/decrypt and fingerprint results, 15/16
        // fingerprint events) all hand the value to their function; the merged lambda's other kinds
        // had no creator and were dropped.
        this.function.invoke(obj);
    }
}
