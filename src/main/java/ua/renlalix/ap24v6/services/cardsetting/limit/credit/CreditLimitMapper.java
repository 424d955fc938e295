/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so the Kotlin function can be
 * passed where RxJava expects a Function.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CreditLimitMapper implements Function {
    public final int mapperId;
    public final Function1 function;

    public CreditLimitMapper(int i, Function1 function1) {
        this.mapperId = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Every branch does the same thing whatever mapperId holds: it calls the wrapped function
        // with the input and returns its result.
        switch (this.mapperId) {
            case 0:
                return this.function.invoke(obj);
            case 1:
                return this.function.invoke(obj);
            case 2:
                return this.function.invoke(obj);
            case 3:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
