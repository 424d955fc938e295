/*
 * RxJava Consumer that hands each emitted value, with its callback, to a static method of
 * ConfirmManagerImpl$ConfirmResponseHandler: forwardValue for kind 0, forwardSuccessValue for any
 * other kind.
 */
package ua.renlalix.confirm;

public final class ConfirmResponseConsumer implements io.reactivex.functions.Consumer {
    // Selects which handler method receives the value.
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public ConfirmResponseConsumer(int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object p0) {
        // callback is typed Function1 but cast to ConfirmResponseMapper, so any other Function1
        // throws ClassCastException here.
        if (kind == 0) {
            ConfirmManagerImpl$ConfirmResponseHandler.forwardValue((ConfirmResponseMapper) callback, p0);
        } else {
            ConfirmManagerImpl$ConfirmResponseHandler.forwardSuccessValue((ConfirmResponseMapper) callback, p0);
        }
    }
}
