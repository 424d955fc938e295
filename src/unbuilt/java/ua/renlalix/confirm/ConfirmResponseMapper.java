/*
 * Function1 that passes one value, together with the success, isRetry, handler, token and onCancel
 * fixed at construction, to a static method of ConfirmManagerImpl$ConfirmResponseHandler and
 * returns what it gives back. Kind 0 treats the value as a ConfirmCallbackEvent and calls
 * handleSuccessEvent; any other kind treats it as a Throwable and calls handleSuccessError.
 */
package ua.renlalix.confirm;

import ua.renlalix.confirm.shared.ConfirmCallbackEvent;

public final class ConfirmResponseMapper implements kotlin.jvm.functions.Function1 {
    // 0 maps an event, any other value maps an error.
    public final int kind;
    public final ConfirmCallbackEvent.Success success;
    public final boolean isRetry;
    public final ConfirmManagerImpl$ConfirmResponseHandler handler;
    public final String token;
    public final kotlin.jvm.functions.Function0 onCancel;

    /**
     * kind comes last here, while ConfirmResponseConsumer takes kind first.
     */
    public ConfirmResponseMapper(ConfirmCallbackEvent.Success success,
                                 boolean isRetry,
                                 ConfirmManagerImpl$ConfirmResponseHandler handler,
                                 String token, kotlin.jvm.functions.Function0 onCancel, int kind) {
        this.kind = kind;
        this.success = success;
        this.isRetry = isRetry;
        this.handler = handler;
        this.token = token;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object value) {
        // kind must match the stream: kind 0 given a Throwable, or another kind given an event,
        // throws ClassCastException.
        if (kind == 0) {
            ConfirmCallbackEvent event = (ConfirmCallbackEvent) value;
            return ConfirmManagerImpl$ConfirmResponseHandler.handleSuccessEvent(
                    this.success, this.isRetry, this.handler, this.token, this.onCancel, event);
        } else {
            Throwable it = (Throwable) value;
            return ConfirmManagerImpl$ConfirmResponseHandler.handleSuccessError(
                    this.success, this.isRetry, this.handler, this.token, this.onCancel, it);
        }
    }
}
