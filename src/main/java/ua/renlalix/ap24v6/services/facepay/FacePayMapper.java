/*
 * Adapts a Kotlin one-argument function to an RxJava Function: apply passes its argument to the
 * function and returns the result. Every kind value, including those outside 0 to 2, takes the
 * same path, so kind never changes the outcome.
 */
package ua.renlalix.ap24v6.services.facepay;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FacePayMapper implements Function {
    public final int kind;
    public final Function1 function;

    public FacePayMapper(int i, Function1 cVar) {
        this.kind = i;
        this.function = cVar;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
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
