/*
 * Adapts a Kotlin callback to an Rx Consumer: accept casts callback to the type that kind names
 * and passes the value straight to its invoke.
 */
package ua.renlalix.ap24v6.network;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that forwards each value to the wrapped callback; {@code kind}
 * selects which callback type it wraps.
 */
public final class CallbackConsumer implements Consumer {
    /**
     * Kinds 0 and 1 expect an InitResultHandler, 2 and 3 a NetworkLambdas, and 4 or any other
     * value an IntentForwarder.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackConsumer(int i, kotlin.jvm.functions.Function1 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // A callback of the wrong type for kind makes accept throw ClassCastException before
        // anything is invoked; the paired kinds behave identically here.
        switch (kind) {
            case 0: {
                final InitResultHandler delegate = (InitResultHandler) callback;
                delegate.invoke(obj);
                return;
            }
            case 1: {
                final InitResultHandler delegate = (InitResultHandler) callback;
                delegate.invoke(obj);
                return;
            }
            case 2: {
                final NetworkLambdas delegate = (NetworkLambdas) callback;
                delegate.invoke(obj);
                return;
            }
            case 3: {
                final NetworkLambdas delegate = (NetworkLambdas) callback;
                delegate.invoke(obj);
                return;
            }
            case 4: {
                final IntentForwarder delegate = (IntentForwarder) callback;
                delegate.invoke(obj);
                return;
            }
            default: {
                final IntentForwarder delegate = (IntentForwarder) callback;
                delegate.invoke(obj);
                return;
            }
        }
    }
}
