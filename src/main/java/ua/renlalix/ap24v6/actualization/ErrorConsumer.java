package ua.renlalix.ap24v6.actualization;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.gpay.GooglePayManager;

/**
 * Reactive error consumer whose behaviour is picked by kind (1 to 3).
 */
public final class ErrorConsumer implements Consumer {

    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.compose.animation.c.z(obj);
                throw null;
            case 1:
                // error is ignored
                return;
            case 2: {
                GooglePayManager googlePayManager = GooglePayManager.INSTANCE;
                return;
            }
            case 3:
                // error is ignored
                return;
            default:
                // Only kinds 1 to 3 are ever built.
                throw new UnsupportedOperationException("kind " + kind);
        }
    }

    /**
     * Same as the one-argument constructor; the callback is not kept.
     */
    public ErrorConsumer(int kind, Function1 callback) {
        this.kind = kind;
    }
}
