/*
 * Adapts a Kotlin Function1 to RxJava's Function so that loadInfo can hand the response parser to
 * Single.map; apply passes its argument to the wrapped function and returns that function's result
 * unchanged.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class StartEdsViewModel$inlined$sam$i$io_reactivex_functions_Function$0 implements Function {
    private final Function1 function;

    public StartEdsViewModel$inlined$sam$i$io_reactivex_functions_Function$0(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
