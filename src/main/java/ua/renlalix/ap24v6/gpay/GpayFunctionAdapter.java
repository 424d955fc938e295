/*
 * Adapts a Kotlin Function1 to an RxJava Function. Every mode, including the default, passes the
 * item to the wrapped function and returns its result unchanged.
 */
package ua.renlalix.ap24v6.gpay;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class GpayFunctionAdapter implements Function {
    public final Function1 function;
    /**
     * Only tells instances apart; apply behaves the same for each value.
     */
    public final int switching_field;

    public GpayFunctionAdapter(int i2, Function1 function) {
        this.switching_field = i2;
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.switching_field) {
            case 0:
                return this.function.invoke(obj);
            case 1:
                return this.function.invoke(obj);
            case 2:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
