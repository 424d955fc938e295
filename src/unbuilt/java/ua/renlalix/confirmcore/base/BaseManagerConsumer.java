/*
 * Rx consumer that passes each value to a static BaseManager handler. actionId 0 treats the value
 * as a String, and any other id treats it as a Throwable error.
 */
package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

public final class BaseManagerConsumer implements Consumer {
    public final int actionId;
    public final BaseManager manager;

    public BaseManagerConsumer(BaseManager manager, int i) {
        this.actionId = i;
        this.manager = manager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.actionId) {
            case 0:
                BaseManager.consumeString(this.manager, (String) value);
                return;
            // Every id other than 0 lands here, so a value that is not a Throwable throws
            // ClassCastException.
            default:
                BaseManager.consumeError(this.manager, (Throwable) value);
                return;
        }
    }
}
