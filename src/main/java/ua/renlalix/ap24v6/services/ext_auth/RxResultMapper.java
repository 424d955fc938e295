/*
 * Adapts a Kotlin one-argument function into an RxJava Function, returning whatever the wrapped
 * function returns.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import kotlin.jvm.functions.Function1;

public final class RxResultMapper implements io.reactivex.functions.Function {
    public final int switchId;
    /**
     * The wrapped function; any exception it throws propagates out of apply to the calling
     * operator.
     */
    public final Function1 cb;

    public RxResultMapper(int i, Function1 function) {
        this.switchId = i;
        this.cb = function;
    }

    // Every variant forwards the value to the wrapped function.
    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        switch (this.switchId) {
            case 0:
                return this.cb.invoke(value);
            case 1:
                return this.cb.invoke(value);
            default:
                return this.cb.invoke(value);
        }
    }
}
